package unnamed;

import android.os.Handler;
import com.google.android.gms.common.internal.Preconditions;

import android.os.Looper;
import android.os.Message;

/**
 * Хранит слушателя и доставляет ему уведомления в потоке заданного {@link Looper}.
 *
 * @param <L> тип слушателя
 */
public final class ListenerHolder<L> {

    public final ListenerHandler handler;

    /**
     * Volatile so the looper thread sees a listener change made on another thread.
     */
    public volatile L listener;

    /**
     * The key is built from the listener given to the constructor. It does not follow later
     * changes to listener.
     */
    public volatile ListenerKey<L> listenerKey;

    /**
     * @param looper Looper, в потоке которого доставляются уведомления.
     * @param pushedListener Слушатель, который получает уведомления.
     * @param eventId Непустое имя, входящее в ключ слушателя.
     */
    public ListenerHolder(final Looper looper, final L pushedListener, final String eventId) {
        handler = new ListenerHolder.ListenerHandler(looper);
        Preconditions.checkNotNull(pushedListener, "Listener must not be null");
        this.listener = pushedListener;
        Preconditions.checkNotEmpty(eventId);
        this.listenerKey = new ListenerHolder.ListenerKey<>(pushedListener, eventId);
    }

    /**
     * Отправляет уведомление слушателю через обработчик.
     *
     * @param notifier Объект, который знает, как уведомить слушателя.
     */
    public final void notifyListeners(final Notifier<? super L> notifier) {
        Preconditions.checkNotNull(notifier, "Notifier must not be null");
        // What is always 1, the only message handleMessage accepts.
        final Message message = handler.obtainMessage(1, notifier);
        handler.sendMessage(message);
    }

    /**
     * Уведомляет слушателя о событии.
     */
    public interface Notifier<L> {
        /**
         * Уведомляет переданного слушателя о событии.
         *
         * @param listener Слушатель, которого нужно уведомить.
         */
        void onNotify(final L listener);

        /** Вызывается, если слушателя нет или уведомление завершилось исключением. */
        void onFailure();
    }

    /**
     * Ключ слушателя: сам слушатель (по ссылке) и имя.
     *
     * @param <L> тип слушателя
     */
    public static final class ListenerKey<L> {

        public final L listener;

        public final String tag;

        public ListenerKey(L listener, String tag) {
            this.listener = listener;
            this.tag = tag;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ListenerHolder.ListenerKey)) {
                return false;
            }
            ListenerHolder.ListenerKey<?> listenerKey = (ListenerHolder.ListenerKey<?>) object;
            // The listener is compared by reference and the tag by equals. hashCode uses
            // identityHashCode to stay consistent with this.
            return this.listener == listenerKey.listener && this.tag.equals(listenerKey.tag);
        }

        @Override
        public final int hashCode() {
            // Needs a non-null tag. The constructor checks that the name is non-empty.
            return System.identityHashCode(this.listener) * 31 + this.tag.hashCode();
        }
    }

    /**
     * Обработчик, который доставляет уведомления текущему слушателю.
     */
    public final class ListenerHandler extends Handler {

        public ListenerHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(final Message message) {
            Preconditions.checkArgument(message.what == 1);
            final Notifier notifier = (Notifier) message.obj;
            // Read once into a local so the null check and the call see the same listener.
            L instance = listener;
            if (instance == null) {
                notifier.onFailure();
            } else {
                try {
                    notifier.onNotify(instance);
                } catch (final RuntimeException exception) {
                    // The notifier learns of the failure first. The exception is then rethrown on
                    // the looper thread.
                    notifier.onFailure();
                    throw exception;
                }
            }
        }
    }
}
