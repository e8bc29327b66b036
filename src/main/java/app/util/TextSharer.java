/*
 * Starts plain-text share intents from a stored context and reports whether one was launched.
 * shareText sends the text to any app that handles a send action, while shareToWhatsApp builds the
 * same intent but pins it to one fixed package. Both return false without launching anything when
 * the context is null or no installed activity resolves the intent.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

public final class TextSharer implements TextShareTarget {
    public final boolean shareText(String text) {
        if (text == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "text");
            throw null;
        }

        boolean shared = false;
        Intent waIntent = new Intent("android.intent.action.SEND");
        waIntent.setType("text/plain");
        waIntent.putExtra("android.intent.extra.TEXT", text);
        if (this.context != null) {
            // Resolving first avoids the ActivityNotFoundException that startActivity throws when
            // no app can handle the intent.
            if (waIntent.resolveActivity(context.getPackageManager()) != null) {
                this.context.startActivity(waIntent);
                shared = true;
            }
        }

        return shared;
    }

    public final boolean shareToWhatsApp(String text) {
        if (text == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "text");
            throw null;
        }

        boolean shared = false;
        Intent waIntent = new Intent("android.intent.action.SEND");
        waIntent.setType("text/plain");
        waIntent.putExtra("android.intent.extra.TEXT", text);
        waIntent.setPackage("com.whatsapp");
        if (this.context != null) {
            if (waIntent.resolveActivity(this.context.getPackageManager()) != null) {
                this.context.startActivity(waIntent);
                shared = true;
            }
        }

        return shared;
    }

    public TextSharer(Context context) {
        this.context = context;
    }

    public final Context context;
}
