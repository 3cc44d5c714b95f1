// Stand-in for the R8-renamed view binding that Material's check box code attaches (I0.b_2), as app.ui.checkbox.CheckBoxHolder holds it.
package I0;

public class b_2 {
}
