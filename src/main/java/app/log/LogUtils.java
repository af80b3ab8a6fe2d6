/*
 * Small logging helpers with no shared state. One writes a class's simple name twice into a
 * builder, one passes a new BrimeDexLauncher to CommonUtils.singletonOf and returns the list, and
 * one logs a concatenated warning.
 */
package app.log;

import android.util.Log;

import definition.DefinitionKind;

import continuation.Continuation;

import java.util.List;

import app.datastore.BrimeDexLauncher;
import app.util3.CommonUtils;

public final class LogUtils {
    public static String appendClassNames(Class classType, StringBuilder logMessage, String separator, String suffix) {
        // The builder is mutated in place, and its whole contents, not just the appended part, are
        // returned.
        logMessage.append(classType.getSimpleName());
        logMessage.append(separator);
        logMessage.append(classType.getSimpleName());
        logMessage.append(suffix);
        return logMessage.toString();
    }

    public static List toList(DefinitionKind kind, Continuation continuation) {
        List listOf = CommonUtils.singletonOf(new BrimeDexLauncher(kind, continuation));
        return listOf;
    }

    public static void logWarning(int capacity, String message1, int message2, String logTag) {
        // capacity only sizes the initial buffer; message2 is appended as decimal digits.
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(message1);
        builder.append(message2);
        String message3 = builder.toString();
        Log.w(logTag, message3);
    }
}
