// Stand-in for firebase-encoders' NumberedEnum (an enum written as its number), as json2.JsonValueEncoder checks for it.
package json2;

public interface NumberedEnum {
    int getNumber();
}
