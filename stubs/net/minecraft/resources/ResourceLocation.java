// Stand-in for Minecraft's ResourceLocation (not served here).
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
}
