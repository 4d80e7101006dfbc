/* Host stand-in: an operation's errors. */
package kd.bos.entity.operate.result;

import java.util.List;

public class OperationResult {

    private final List<String> messages;

    public OperationResult(List<String> messages) {
        this.messages = messages;
    }

    public List<String> getMessages() {
        return messages;
    }

    /**
     * Success here simply means an empty message list, whereas the platform's result carries its
     * own success flag set by the operation.
     */
    public boolean isSuccess() {
        return messages.isEmpty();
    }

    @Override
    public String toString() {
        return "success=" + isSuccess() + ", messages=" + messages;
    }
}
