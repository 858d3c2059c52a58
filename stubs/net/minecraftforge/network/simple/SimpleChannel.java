// Stand-in for Forge's SimpleChannel (not served here): send writes the message's id and the
// message into bytes; the player's client, the one client of this process, reads the id back,
// decodes the bytes with that id's decoder and hands the result to its consumer.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();
    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id);
    }

    /**
     * The target is ignored: the message is decoded and consumed at once, on the calling thread,
     * instead of going to the chosen player's connection.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageBuilder<?> sender = byType.get(message.getClass());
        if (sender == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass());
        }
        FriendlyByteBuf bytes = new FriendlyByteBuf(Unpooled.buffer());
        bytes.m_130130_(sender.id);
        sender.write(message, bytes);
        byId.get(bytes.m_130242_()).receive(bytes);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * The consumer runs on the sending thread here; Forge queues it to the main thread and
         * marks the packet handled.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.byType.put(type, this);
            channel.byId.put(id, this);
        }

        private void write(Object message, FriendlyByteBuf bytes) {
            encoder.accept(type.cast(message), bytes);
        }

        private void receive(FriendlyByteBuf bytes) {
            NetworkEvent.Context context = new NetworkEvent.Context();
            consumer.accept(decoder.apply(bytes), () -> context);
        }
    }
}
