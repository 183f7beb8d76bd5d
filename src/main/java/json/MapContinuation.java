/*
 * Resumes TreeReader.readObject for its outer reader. It keeps a LinkedHashMap, an r4.b_2, a
 * TreeReader and a String in public fields alongside label and result.
 */
package json;

import java.util.LinkedHashMap;

public final class MapContinuation extends x4.c_2 {
    public LinkedHashMap L$2;
    public r4.b_2 L$3;
    public TreeReader L$4;
    public String L$5;
    public final TreeReader outer;
    public int label;
    public Object result;

    public MapContinuation(TreeReader outer, v4.d_2 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and sets the sign bit of label, then re-enters readObject with
        // this object and null for its other input.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TreeReader.readObject(this.outer, null, this);
    }
}
