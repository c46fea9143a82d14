/*
 * Singleton consumer that casts its argument to String, passes it to an IntentSanitizer helper and
 * then throws, so accept never returns normally.
 */
package app.intent;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class StringConsumer implements Consumer {
    public static final StringConsumer INSTANCE = new StringConsumer();

    @Override
    public final void accept(Object obj) {
        IntentSanitizer._lambda$sanitizeByThrowing$1((String) obj);
        throw null;
    }
}
