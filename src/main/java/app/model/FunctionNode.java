/*
 * A tree node holding checked and folded flags, its ranges and child nodes. The constructor leaves
 * children null and folded false.
 */
package app.model;

import java.util.List;

public class FunctionNode {
    public boolean checked;
    public boolean folded;
    public List<Range> ranges;
    public List<FunctionNode> children;

    public FunctionNode(boolean checked, List<Range> ranges) {
        this.checked = checked;
        this.ranges = ranges;
    }
}
