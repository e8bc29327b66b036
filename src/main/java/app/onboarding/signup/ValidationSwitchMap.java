/*
 * Two lookup tables from FieldType ordinal to a case number, for branching on a FieldType: EMAIL
 * maps to 1, EMPTY to 2 and PASSWORD to 3. Both tables hold the same values, and MOBILE is left at
 * 0.
 */
package app.onboarding.signup;

import app.util.FieldType;

public final class ValidationSwitchMap {
    public static final int[] $SwitchMap$app$util$FieldType = new int[FieldType.values().length];
    public static final int[] $SwitchMap$app$util$FieldType$;

    static {
        $SwitchMap$app$util$FieldType[FieldType.EMAIL.ordinal()] = 1;
        $SwitchMap$app$util$FieldType[FieldType.EMPTY.ordinal()] = 2;
        $SwitchMap$app$util$FieldType[FieldType.PASSWORD.ordinal()] = 3;
        $SwitchMap$app$util$FieldType$ = new int[FieldType.values().length];
        $SwitchMap$app$util$FieldType$[FieldType.EMAIL.ordinal()] = 1;
        $SwitchMap$app$util$FieldType$[FieldType.EMPTY.ordinal()] = 2;
        $SwitchMap$app$util$FieldType$[FieldType.PASSWORD.ordinal()] = 3;
    }
}
