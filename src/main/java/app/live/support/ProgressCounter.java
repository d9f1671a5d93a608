/*
 * Tracks how many of a known number of tasks have completed or failed. Callers update the public
 * counts directly.
 */
package app.live.support;

public class ProgressCounter {
	
	public int total;
	public int completed;
	public int failed;

    public ProgressCounter(int total) {
        this.total = total;
        this.completed = 0;
        this.failed = 0;
    }

    // Runs the action selected by the operation code.
    private Object handle(int opcode, Object... args) {
        switch (opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                // The check uses exact equality: total 5 with 3 completed and 2 failed gives true,
                // but an overcount such as 3 and 3 gives false.
                return total == completed + failed;
            default:
                return null;
        }
    }

    public Object dispatch(int opcode, Object... args) {
        return handle(opcode, args);
    }
}
