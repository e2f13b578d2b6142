/*
 * Mirrors the InputItemView styleable from R: one attribute array and five index constants.
 */
package app.res.common;

/**
 * Styleable resource ids, aliased from R.
 */
public final class StyleableIds {
    /**
     * This array is what gets passed to obtainStyledAttributes; the int constants below are
     * indices into the TypedArray it returns, not resource ids.
     */
    public static final int[] InputItemView = R.styleable.InputItemView;
    public static final int InputItemView_input_hint = R.styleable.InputItemView_input_hint;
    public static final int InputItemView_input_key = R.styleable.InputItemView_input_key;
    public static final int InputItemView_input_name = R.styleable.InputItemView_input_name;
    public static final int InputItemView_input_number = R.styleable.InputItemView_input_number;
    public static final int InputItemView_input_value = R.styleable.InputItemView_input_value;
}
