/*
 * Lookup table from FieldType ordinal to a case number, for branching on a field type: EMAIL maps
 * to 1, PASSWORD to 2, EMPTY to 3 and MOBILE to 4.
 */
package app.util;

public final class FieldErrorSwitchMap {
    public static final int[] $SwitchMap$app$util$FieldType = new int[FieldType.values().length];

    static {
        $SwitchMap$app$util$FieldType[FieldType.EMAIL.ordinal()] = 1;
        $SwitchMap$app$util$FieldType[FieldType.PASSWORD.ordinal()] = 2;
        $SwitchMap$app$util$FieldType[FieldType.EMPTY.ordinal()] = 3;
        $SwitchMap$app$util$FieldType[FieldType.MOBILE.ordinal()] = 4;
    }
}
