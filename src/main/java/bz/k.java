package bz;

/**
 * The expression codes of the chat screen's expression grid, one field for each grid item name
 * (ee_1 to ee_35); the chat input gets the code, which the message text carries.
 */
public class k {

	public static final String ee_1 = "[e1]", ee_2 = "[e2]", ee_3 = "[e3]", ee_4 = "[e4]", ee_5 = "[e5]", ee_6 = "[e6]", ee_7 = "[e7]",
			ee_8 = "[e8]", ee_9 = "[e9]", ee_10 = "[e10]", ee_11 = "[e11]", ee_12 = "[e12]", ee_13 = "[e13]", ee_14 = "[e14]",
			ee_15 = "[e15]", ee_16 = "[e16]", ee_17 = "[e17]", ee_18 = "[e18]", ee_19 = "[e19]", ee_20 = "[e20]", ee_21 = "[e21]",
			ee_22 = "[e22]", ee_23 = "[e23]", ee_24 = "[e24]", ee_25 = "[e25]", ee_26 = "[e26]", ee_27 = "[e27]", ee_28 = "[e28]",
			ee_29 = "[e29]", ee_30 = "[e30]", ee_31 = "[e31]", ee_32 = "[e32]", ee_33 = "[e33]", ee_34 = "[e34]", ee_35 = "[e35]";
}
