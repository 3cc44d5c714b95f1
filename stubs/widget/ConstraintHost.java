// Stand-in for a ConstraintLayout helper interface (no members are called), as ui.BaseConstraintLayout implements it.
package widget;

public interface ConstraintHost {
}
