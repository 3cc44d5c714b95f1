/*
 * Checks condition evaluation against tracked attributes with table-driven rows. Each row's filter
 * text has its single quotes turned into double quotes and becomes the only filter of an "and"
 * condition. That condition and the parsed attributes go to EvaluationContext.matches, and the
 * boolean it returns must equal the row's third element. Rows are grouped by data type and by
 * operator family, then cover array attributes, missing or mistyped values, and how filters
 * combine with "and", "or" and nesting. Date rows built with daysFromNow depend on the clock when
 * the test runs, so they exercise relative windows rather than fixed dates.
 */
package app.condition;

import static org.junit.Assert.assertEquals;

import app.evaluation.EvaluationContext;

import java.time.LocalDateTime;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each row: a filter (single quotes for double), the tracked attributes, whether the condition holds. */
@RunWith(RobolectricTestRunner.class)
public class ConditionEvaluatorTest {

    /**
     * Each row holds the filter text, the attribute text and the expected Boolean, and
     * assertEquals compares that Boolean with the returned value as objects. The assertion message
     * joins the filter and attribute text, so a failing row identifies itself. Quote replacement
     * applies to every apostrophe, so no filter or attribute value can contain a literal single
     * quote.
     */
    private static void check(Object[][] rows) throws Exception {
        for (Object[] row : rows) {
            // An "and" with a single filter yields that filter's own result, so each row tests one
            // filter in isolation.
            JSONObject condition = new JSONObject().put("filter_operator", "and")
                    .put("filters", new JSONArray().put(new JSONObject(((String) row[0]).replace('\'', '"'))));
            JSONObject attributes = new JSONObject(((String) row[1]).replace('\'', '"'));
            assertEquals(row[0] + " on " + row[1], row[2], EvaluationContext.matches(condition, attributes));
        }
    }

    /**
     * Gives a local ISO date-time with fractional seconds dropped, shifted by the given number of
     * days; negative numbers reach into the past. LocalDateTime.toString leaves out the seconds
     * when they are zero, so the text can end at minutes.
     */
    private static String daysFromNow(int days) {
        return LocalDateTime.now().plusDays(days).withNano(0).toString();
    }

    @Test
    public void stringOperators() throws Exception {
        // Per these rows, string matching ignores case unless case_sensitive is true, and negate
        // inverts the result. The list forms (in, containsIn, startsWithIn, endsWithIn) hold when
        // any listed value matches. "empty" holds for a whitespace-only value. greaterThan is not
        // a string operator, so it is false even though "shoes" sorts after "a".
        check(new Object[][]{
                {"{'name':'item','data_type':'string','operator':'is','value':'Shoes'}", "{'item':'shoes'}", true},
                {"{'name':'item','data_type':'string','operator':'is','value':'Shoes','case_sensitive':true}", "{'item':'shoes'}", false},
                {"{'name':'item','data_type':'string','operator':'is','value':'shoes','negate':true}", "{'item':'shoes'}", false},
                {"{'name':'item','data_type':'string','operator':'is','value':'shoes','negate':true}", "{'item':'boots'}", true},
                {"{'name':'item','data_type':'string','operator':'in','value':['hats','SHOES']}", "{'item':'shoes'}", true},
                {"{'name':'item','data_type':'string','operator':'in','value':['hats','boots']}", "{'item':'shoes'}", false},
                {"{'name':'item','data_type':'string','operator':'contains','value':'HO'}", "{'item':'shoes'}", true},
                {"{'name':'item','data_type':'string','operator':'containsIn','value':['xy','oe']}", "{'item':'shoes'}", true},
                {"{'name':'item','data_type':'string','operator':'startsWith','value':'sh'}", "{'item':'shoes'}", true},
                {"{'name':'item','data_type':'string','operator':'startsWith','value':'ho'}", "{'item':'shoes'}", false},
                {"{'name':'item','data_type':'string','operator':'startsWithIn','value':['bo','sh']}", "{'item':'shoes'}", true},
                {"{'name':'item','data_type':'string','operator':'endsWith','value':'es'}", "{'item':'shoes'}", true},
                {"{'name':'item','data_type':'string','operator':'endsWithIn','value':['ts','ss']}", "{'item':'shoes'}", false},
                {"{'name':'item','data_type':'string','operator':'empty','value':''}", "{'item':'  '}", true},
                {"{'name':'item','data_type':'string','operator':'empty','value':''}", "{'item':'shoes'}", false},
                {"{'name':'item','data_type':'string','operator':'greaterThan','value':'a'}", "{'item':'shoes'}", false},
        });
    }

    @Test
    public void numericOperators() throws Exception {
        // Numbers compare by value, so a filter value of 5 matches an attribute of 5.0.
        // greaterThan is strict, so 5 is not greater than 5. between includes its upper bound, so
        // 20 is within 10..20, but it fails without value1. contains is not supported for double
        // and gives false.
        check(new Object[][]{
                {"{'name':'price','data_type':'double','operator':'is','value':5}", "{'price':5.0}", true},
                {"{'name':'price','data_type':'double','operator':'greaterThan','value':5}", "{'price':5}", false},
                {"{'name':'price','data_type':'double','operator':'greaterThan','value':5}", "{'price':6}", true},
                {"{'name':'price','data_type':'double','operator':'lessThan','value':5}", "{'price':4.5}", true},
                {"{'name':'price','data_type':'double','operator':'between','value':10,'value1':20}", "{'price':20}", true},
                {"{'name':'price','data_type':'double','operator':'between','value':10,'value1':20}", "{'price':25}", false},
                {"{'name':'price','data_type':'double','operator':'between','value':10}", "{'price':15}", false},
                {"{'name':'price','data_type':'double','operator':'in','value':[1,2,3]}", "{'price':2}", true},
                {"{'name':'price','data_type':'double','operator':'in','value':[1,2,3]}", "{'price':4}", false},
                {"{'name':'price','data_type':'double','operator':'contains','value':1}", "{'price':1}", false},
        });
    }

    @Test
    public void booleanOperators() throws Exception {
        // With negate, "is false" holds for a true attribute. contains is not a boolean operator
        // and yields false.
        check(new Object[][]{
                {"{'name':'member','data_type':'bool','operator':'is','value':true}", "{'member':true}", true},
                {"{'name':'member','data_type':'bool','operator':'is','value':true}", "{'member':false}", false},
                {"{'name':'member','data_type':'bool','operator':'is','value':false,'negate':true}", "{'member':true}", true},
                {"{'name':'member','data_type':'bool','operator':'contains','value':true}", "{'member':true}", false},
        });
    }

    @Test
    public void dateTimeOperators() throws Exception {
        // inTheLast 3 accepts a time one day back but not five days back, and inTheNext 3 accepts
        // two days ahead but not one day back. between needs value1. A date-only after value
        // excludes the whole named day, since 23:00 on that day is not "after" it. on spans the
        // day up to 23:59 and excludes the next midnight. is is not a datetime operator here.
        check(new Object[][]{
                {"{'name':'at','data_type':'datetime','operator':'inTheLast','value':3,'date_mode':'relativePast'}", "{'at':'" + daysFromNow(-1) + "'}", true},
                {"{'name':'at','data_type':'datetime','operator':'inTheLast','value':3,'date_mode':'relativePast'}", "{'at':'" + daysFromNow(-5) + "'}", false},
                {"{'name':'at','data_type':'datetime','operator':'inTheNext','value':3,'date_mode':'relativeFuture'}", "{'at':'" + daysFromNow(2) + "'}", true},
                {"{'name':'at','data_type':'datetime','operator':'inTheNext','value':3,'date_mode':'relativeFuture'}", "{'at':'" + daysFromNow(-1) + "'}", false},
                {"{'name':'at','data_type':'datetime','operator':'between','value':'2024-01-01','value1':'2024-12-31'}", "{'at':'2024-06-15T10:00:00'}", true},
                {"{'name':'at','data_type':'datetime','operator':'between','value':'2024-01-01'}", "{'at':'2024-06-15T10:00:00'}", false},
                {"{'name':'at','data_type':'datetime','operator':'after','value':'2024-06-14'}", "{'at':'2024-06-15T10:00:00'}", true},
                {"{'name':'at','data_type':'datetime','operator':'after','value':'2024-06-15'}", "{'at':'2024-06-15T23:00:00'}", false},
                {"{'name':'at','data_type':'datetime','operator':'before','value':'2024-06-16'}", "{'at':'2024-06-15T10:00:00'}", true},
                {"{'name':'at','data_type':'datetime','operator':'on','value':'2024-06-15'}", "{'at':'2024-06-15T23:59:00'}", true},
                {"{'name':'at','data_type':'datetime','operator':'on','value':'2024-06-15'}", "{'at':'2024-06-16T00:00:00'}", false},
                {"{'name':'at','data_type':'datetime','operator':'today'}", "{'at':'" + daysFromNow(0) + "'}", true},
                {"{'name':'at','data_type':'datetime','operator':'today'}", "{'at':'" + daysFromNow(-1) + "'}", false},
                {"{'name':'at','data_type':'datetime','operator':'is','value':'2024-06-15'}", "{'at':'2024-06-15T10:00:00'}", false},
        });
    }

    @Test
    public void arrayValuesMatchWhenAnyElementDoes() throws Exception {
        // An array attribute matches when any element satisfies the filter: "blue" satisfies "is
        // blue" and 42 satisfies greaterThan 40. Negation applies to that any-result as a whole:
        // "blue" contains "lu", so the negated filter is false even though "red" alone would pass
        // it. For between 39..41, neither 38 nor 42 falls inside, so the result is false.
        check(new Object[][]{
                {"{'name':'colors','data_type':'string','operator':'is','value':'blue'}", "{'colors':['red','blue']}", true},
                {"{'name':'colors','data_type':'string','operator':'startsWith','value':'gr'}", "{'colors':['red','blue']}", false},
                {"{'name':'colors','data_type':'string','operator':'contains','value':'lu','negate':true}", "{'colors':['red','blue']}", false},
                {"{'name':'sizes','data_type':'double','operator':'greaterThan','value':40}", "{'sizes':[38,42]}", true},
                {"{'name':'sizes','data_type':'double','operator':'between','value':39,'value1':41}", "{'sizes':[38,42]}", false},
        });
    }

    @Test
    public void existsMissingValuesAndWrongTypes() throws Exception {
        // exists holds for any present value, arrays included, and is false for an absent key or
        // when negated. A missing key stays false even under negate, so negation never turns a
        // missing attribute into a match. A null value, a non-numeric string for double, an
        // unparseable date, a nested object for string, "yes" for bool and the unknown operator
        // "like" all yield false.
        check(new Object[][]{
                {"{'name':'item','data_type':'string','operator':'exists'}", "{'item':'shoes'}", true},
                {"{'name':'sizes','data_type':'double','operator':'exists'}", "{'sizes':[38]}", true},
                {"{'name':'item','data_type':'string','operator':'exists','negate':true}", "{'item':'shoes'}", false},
                {"{'name':'item','data_type':'string','operator':'exists'}", "{}", false},
                {"{'name':'item','data_type':'string','operator':'is','value':'shoes'}", "{'other':'shoes'}", false},
                {"{'name':'item','data_type':'string','operator':'is','value':'shoes','negate':true}", "{}", false},
                {"{'name':'item','data_type':'string','operator':'is','value':'shoes'}", "{'item':null}", false},
                {"{'name':'price','data_type':'double','operator':'greaterThan','value':5}", "{'price':'cheap'}", false},
                {"{'name':'at','data_type':'datetime','operator':'after','value':'2024-06-14'}", "{'at':'someday'}", false},
                {"{'name':'item','data_type':'string','operator':'is','value':'shoes'}", "{'item':{'kind':'shoes'}}", false},
                {"{'name':'member','data_type':'bool','operator':'is','value':true}", "{'member':'yes'}", false},
                {"{'name':'item','data_type':'string','operator':'like','value':'shoes'}", "{'item':'shoes'}", false},
        });
    }

    @Test
    public void filtersJoinWithAndOrAndNest() throws Exception {
        // With price 50, over100 is false and isShoes is true. isShoes has no data_type and still
        // matches.
        JSONObject attributes = new JSONObject().put("item", "shoes").put("price", 50);
        JSONObject isShoes = new JSONObject().put("name", "item").put("operator", "is").put("value", "shoes");
        JSONObject over100 = new JSONObject().put("name", "price").put("data_type", "double").put("operator", "greaterThan").put("value", 100);
        JSONObject or = new JSONObject().put("filter_operator", "or").put("filters", new JSONArray().put(over100).put(isShoes));
        JSONObject and = new JSONObject().put("filter_operator", "and").put("filters", new JSONArray().put(over100).put(isShoes));

        // "or" needs one true filter, and isShoes provides it.
        assertEquals(true, EvaluationContext.matches(or, attributes));
        // "and" fails on over100.
        assertEquals(false, EvaluationContext.matches(and, attributes));
        // A whole condition object can stand as a filter. Both entries here are true, so the
        // result holds whether the missing filter_operator is read as and or as or.
        assertEquals(true, EvaluationContext.matches(new JSONObject().put("filters", new JSONArray().put(or).put(isShoes)), attributes));
        // A condition with no filters matches.
        assertEquals(true, EvaluationContext.matches(new JSONObject(), attributes));
        // A filters value that is not an array makes the condition false.
        assertEquals(false, EvaluationContext.matches(new JSONObject().put("filters", "item is shoes"), attributes));
        // The non-object entry 7 fails the whole "or" even though isShoes alone would satisfy it,
        // so a malformed entry is not skipped.
        assertEquals(false, EvaluationContext.matches(new JSONObject().put("filter_operator", "or").put("filters", new JSONArray().put(isShoes).put(7)), attributes));
    }
}
