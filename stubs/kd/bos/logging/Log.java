/* Host stand-in: a log on standard error. */
package kd.bos.logging;

public class Log {

    private final String name;

    public Log(String name) {
        this.name = name;
    }

    /**
     * Prints to standard error, unlike the platform's log, which goes to its configured logging
     * output.
     */
    public void info(String message, Object... args) {
        System.err.println("INFO " + name + " - " + String.format(message.replace("{}", "%s"), args));
    }

    public void error(Throwable throwable) {
        System.err.println("ERROR " + name + " - " + throwable);
    }
}
