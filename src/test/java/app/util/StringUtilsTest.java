/*
 * Pins the behaviour of StringUtils' static helpers with plain JUnit assertions run under
 * Robolectric: the parameter-row builder, the id/name joiner, and the phone, landline and e-mail
 * checks. Each test feeds fixed inputs to one method and compares the output exactly. The tests
 * share no state and can run in any order. ExpandItem is used only as the id/name pair that
 * toKeyValueMap reads.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import expandtab.adapter.ExpandItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request-parameter rules the data sources and forms rest on: toParamArray builds the rows
 * ApiRequest takes, toKeyValueMap turns a multi-choice selection into the ids sent and the names
 * shown, and the phone/landline/e-mail checks gate the forms.
 */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void toParamArrayMakesOneKeyValueRowPerEntry() {
        // AuctionDataSource-like map: paging, order and only the filters that are set.
        Map<String, Object> params = new LinkedHashMap<>();
        // A LinkedHashMap keeps insertion order, so the rows can be checked by position below;
        // with a HashMap the indexed asserts would depend on hash order.
        params.put("curPage", 2);
        params.put("pageSize", "20");
        // A Long value must come out as its plain digits, "440100", with no type suffix.
        params.put("cityId", 440100L);
        params.put("keyWord", "道路");
        // A null value still yields a row, so the row count stays equal to the map size (5 here).
        params.put("auctionType", null);

        String[][] rows = StringUtils.toParamArray(params);

        assertEquals(5, rows.length);
        assertArrayEquals(new String[]{"curPage", "2"}, rows[0]);
        assertArrayEquals(new String[]{"pageSize", "20"}, rows[1]);
        assertArrayEquals(new String[]{"cityId", "440100"}, rows[2]);
        assertArrayEquals(new String[]{"keyWord", "道路"}, rows[3]);
        // a null value stays null (not the text "null")
        assertArrayEquals(new String[]{"auctionType", null}, rows[4]);

        // An empty map gives an empty array, not null.
        assertEquals(0, StringUtils.toParamArray(new HashMap<String, String>()).length);
    }

    @Test
    public void toKeyValueMapJoinsSelectedIdsAndNamesInOrder() {
        // SubcribeByKeywordFragment: KEY goes into the request, VALUE onto the screen.
        ArrayList<ExpandItem> items = new ArrayList<>(Arrays.asList(
                new ExpandItem("3", "招标公告"), new ExpandItem("7", "中标结果"), new ExpandItem("12", "变更公告")));

        // The result holds exactly two entries: KEY with the ids and VALUE with the names, each
        // joined by a comma in list order and with no trailing separator.
        HashMap<String, String> map = StringUtils.toKeyValueMap(items);

        assertEquals(2, map.size());
        assertEquals("3,7,12", map.get("KEY"));
        assertEquals("招标公告,中标结果,变更公告", map.get("VALUE"));

        // With one item there is nothing to join, so no comma appears.
        HashMap<String, String> single = StringUtils.toKeyValueMap(new ArrayList<>(Arrays.asList(new ExpandItem("9", "其他"))));
        assertEquals("9", single.get("KEY"));
        assertEquals("其他", single.get("VALUE"));

        // Both an empty list and a null list give null rather than a map of empty strings, so
        // callers must check for null.
        assertNull(StringUtils.toKeyValueMap(new ArrayList<ExpandItem>()));
        assertNull(StringUtils.toKeyValueMap(null));
    }

    @Test
    public void isPhoneNumberAcceptsOnlyMainlandMobileNumbers() {
        // Accepted numbers are 11 digits starting with 1; the samples use second digits 3, 5 and
        // 9.
        for (String ok : new String[]{"13800138000", "15912345678", "19987654321"}) {
            assertTrue(ok, StringUtils.isPhoneNumber(ok));
        }
        // Rejects cover null and empty, a second digit of 2, 10 and 12 digits, a letter, a +86
        // prefix, spaces and a leading 2; null must return false rather than throw.
        for (String bad : new String[]{null, "", "12345678901", "1380013800", "138001380001", "1380013800a",
                "+8613800138000", "138 0013 8000", "23800138000"}) {
            assertFalse(String.valueOf(bad), StringUtils.isPhoneNumber(bad));
        }
    }

    @Test
    public void isTelNumberWantsAreaCodeAndLocalNumber() {
        // Accepted: an area code starting with 0, an optional hyphen, then the local number;
        // 0755-1234567 is a 4-digit code with 7 digits, 010-12345678 a 3-digit code with 8.
        for (String ok : new String[]{"010-12345678", "075512345678", "0755-1234567", "021-87654321"}) {
            assertTrue(ok, StringUtils.isTelNumber(ok));
        }
        // Rejected: no area code, a 6-digit or 9-digit local part, an area code without its
        // leading 0, a mobile number and an underscore as separator.
        for (String bad : new String[]{null, "", "12345678", "010-123456", "10-12345678", "0755-123456789",
                "13800138000", "010_12345678"}) {
            assertFalse(String.valueOf(bad), StringUtils.isTelNumber(bad));
        }
    }

    @Test
    public void isEmailWantsLocalPartAtDomainWithDot() {
        // Dots and + may appear in the local part, _ and - in both parts, and the domain may have
        // several dotted labels.
        for (String ok : new String[]{"user@example.com", "first.last+tag@mail.example.cn", "a_b-c@sub-domain.org"}) {
            assertTrue(ok, StringUtils.isEmail(ok));
        }
        // Rejected: no dot after the @, no @, an empty local part, a domain starting with a dot, a
        // space, a doubled @ and a trailing dot.
        for (String bad : new String[]{null, "", "user@example", "userexample.com", "@example.com", "user@.com",
                "us er@example.com", "user@@example.com", "user@example.com."}) {
            assertFalse(String.valueOf(bad), StringUtils.isEmail(bad));
        }
    }
}
