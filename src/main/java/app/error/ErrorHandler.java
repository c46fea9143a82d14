/*
 * Converts a request exception into a user-facing error on a ResponseSender. Socket timeouts and
 * TimeoutException get a retry message, and any other exception gets a generic not-found message.
 */
package app.error;

import com.shizhefei.mvc.ResponseSender;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

/**
 * 错误处理类
 */
public abstract class ErrorHandler {

    public static void handleError(ResponseSender sender, Exception e) {

        // Any exception thrown while sending the error, such as one from a null sender, is printed
        // and swallowed, so it does not propagate out of the network callback.
        try {
            if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
                sender.sendError(new Exception("请求超时，请重新尝试！"));
            } else {
                sender.sendError(new Exception("很遗憾，没有找到相关信息，请刷新试试！"));
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }

    }
}
