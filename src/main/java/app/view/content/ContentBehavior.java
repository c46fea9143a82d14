/*
 * Singleton content-receive behavior that passes incoming content to a ViewCompat helper and then
 * returns the same object it was given.
 */
package app.view.content;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

public final class ContentBehavior implements OnReceiveContentViewBehavior {
    public static final ContentBehavior INSTANCE = new ContentBehavior();

    @Override // androidx.core.view.OnReceiveContentViewBehavior
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat contentInfoCompat) {
        ViewCompat._lambda$static$0(contentInfoCompat);
        return contentInfoCompat;
    }
}
