/*
 * Holds one constant array of fifteen int values, laid out as an Android R styleable table.
 */
package androidx.cardview;

public abstract class R$styleable {

    public static final int[] a = {
            16843071, 16843072, 2130968679, 2130968778, 2130968779, 2130968780, 2130968784,
            2130968785, 2130968788, 2130968963, 2130968964, 2130968966, 2130968967, 2130968969,
            2130969905
    };

}
