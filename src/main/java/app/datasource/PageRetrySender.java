package app.datasource;

import com.shizhefei.mvc.ResponseSender;

/**
 * Wraps the sender of a load-more. Data is handed on as it is; on an error the source's step-back
 * runs first, so the counter it raised before the request moves back and the retry asks for the
 * same page, and the error is then handed on.
 */
public class PageRetrySender<DATA> implements ResponseSender<DATA> {
    public final ResponseSender<DATA> sender;
    public final Runnable stepBack;

    public PageRetrySender(ResponseSender<DATA> sender, Runnable stepBack) {
        this.sender = sender;
        this.stepBack = stepBack;
    }

    @Override
    public void sendData(DATA data) {
        sender.sendData(data);
    }

    @Override
    public void sendError(Exception exception) {
        stepBack.run();
        sender.sendError(exception);
    }
}
