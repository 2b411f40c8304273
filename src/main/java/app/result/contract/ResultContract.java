/*
 * Base contract: createIntent builds the launch Intent and parseResult decodes the reply.
 * getSynchronousResult can return a ready answer, and a null from it means the launch must go
 * ahead.
 */
package app.result.contract;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

public abstract class ResultContract {
    public abstract Intent createIntent(Context context, Object input);

    /**
     * The default never answers early. Only context is checked for null.
     */
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);

    /**
     * Wraps a ready answer so that a null value can be told apart from "no early answer".
     */
    public static final class SynchronousResult {
        private final Object value;

        public SynchronousResult(Object value) {
            this.value = value;
        }

        public final Object getValue() {
            return this.value;
        }
    }
}
