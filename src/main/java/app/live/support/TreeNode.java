/*
 * Plain tree node holding string attributes, a level, an order, a timestamp and a list of child
 * nodes. dispatchField returns one field chosen by the selector's remainder against a keyed
 * divisor, boxing level, order and timestamp.
 */
package app.live.support;

import java.util.List;

public class TreeNode {

    public String key;
    public String value;
    public String title;
    public String type;
    public int level;
    public int order;
    public long timestamp;
    /**
     * Never initialised here, so it stays null until something assigns it.
     */
    public List<TreeNode> children;

    // Field access by index
    private Object dispatchField(int i, Object... os) {
        Object result;
        switch (i % (0x83c49a4c ^ DispatchKey.get())) {
            case 1:
                result = key;
                break;
            case 2:
                result = children;
                break;
            case 3:
                result = level;
                break;
            case 4:
                result = value;
                break;
            case 5:
                result = timestamp;
                break;
            case 6:
                result = title;
                break;
            case 7:
                result = order;
                break;
            case 8:
                result = type;
                break;
            default:
                // Remainders outside 1 to 8 return null rather than a field.
                return null;
        }
        return result;
    }

    public Object dispatch(int i, Object... os) {
        return dispatchField(i, os);
    }

    /**
     * Yields the children list only when its fixed selector's remainder is 2; any other remainder
     * gives null, and the unchecked cast passes null through.
     */
    public List<TreeNode> getChildren() {
        return (List<TreeNode>) dispatchField(522959);
    }
}
