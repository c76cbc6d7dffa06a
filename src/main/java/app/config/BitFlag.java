/*
 * Fixed set of named int codes, 0 and the powers of two up to 16, each a shared singleton.
 * getValue turns one into its int, and fromValue turns an int back.
 */
package app.config;

public class BitFlag implements ValueCode {
  public static final BitFlag NONE = new BitFlag(0);
  public static final BitFlag FLAG_1 = new BitFlag(1);
  public static final BitFlag FLAG_2 = new BitFlag(2);
  public static final BitFlag FLAG_4 = new BitFlag(4);
  public static final BitFlag FLAG_8 = new BitFlag(8);
  public static final BitFlag FLAG_16 = new BitFlag(16);
  
  private final int value;
  private BitFlag(int value) {
    this.value = value;
  }
  @Override
  public int getValue() {
    return this.value;
  }
  /**
   * Maps only the six exact codes. Any other int, including combined bits such as 3, returns null,
   * so callers must check the result.
   */
  public static BitFlag fromValue(int value) {
    BitFlag enumInstance;
    switch(value) {
      case 0: enumInstance = NONE; break;
      case 1: enumInstance = FLAG_1; break;
      case 2: enumInstance = FLAG_2; break;
      case 4: enumInstance = FLAG_4; break;
      case 8: enumInstance = FLAG_8; break;
      case 16: enumInstance = FLAG_16; break;
      default: { enumInstance = null; }
    }
    return enumInstance;
  }
}
