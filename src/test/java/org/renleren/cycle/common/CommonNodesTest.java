/*
 * Runs page, template, session and cookie nodes by calling invoker on a Hashtable that each node
 * reads its inputs from and writes its outputs to. Nodes are chained on one dictionary, so a later
 * node sees what an earlier one left, and asserts check return codes and the keys written.
 */
package org.renleren.cycle.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;

public class CommonNodesTest {
    /**
     * JUnit makes a new folder before each test and deletes it afterwards; the Velocity test keeps
     * its template there.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Sets the lower-case keys the page bar node takes, which differ from the TotalCount and
     * PageSize keys of the other paging nodes, fixes the page size at 10 and returns the HTML left
     * in PageBarString.
     */
    private static String pageBar(Hashtable<String, Object> d, Object currentPage, int totalcount, int pagestart) {
        d.put("CurrentPage", currentPage);
        d.put("ButtonAction", "go(this)");
        d.put("totalcount", totalcount);
        d.put("pagestart", pagestart);
        d.put("pagesize", 10);
        new CreatePageBar().invoker(d);
        return (String) d.get("PageBarString");
    }

    @Test
    public void pagingCountsPagesAndDisablesTheLastPagesButtons() {
        Hashtable<String, Object> d = new Hashtable<String, Object>();
        d.put("TotalCount", 25);
        d.put("PageSize", 10);
        d.put("PageNo", 3);
        // 25 rows at 10 a page are expected to give 3 pages, which is 25/10 rounded up, and page 3
        // to start at row (3 - 1) * 10 = 20.
        assertEquals(1, new CaculateTotalPage().invoker(d));
        assertEquals(3, d.get("TotalPage"));
        new CaculatePageStart().invoker(d);
        assertEquals(20, d.get("PageStart"));

        // Asks for page 5 while d still holds TotalPage 3 from above; the assert below expects
        // CurrentPage to come back as the String "3".
        String bar = pageBar(d, 5, 25, 20);
        assertTrue(bar.contains("Total:25 Now:20-25"));
        assertEquals("3", d.get("CurrentPage"));
        assertFalse(bar.contains("value=\"<<\" class=\"go_start\" disabled"));
        assertTrue(bar.contains("value=\">>\" class=\"go_end\" disabled"));
    }

    @Test
    public void aSinglePageDisablesEveryButton() {
        Hashtable<String, Object> d = new Hashtable<String, Object>();
        d.put("TotalCount", 0);
        d.put("PageSize", 10);
        new CaculateTotalPage().invoker(d);
        // Zero rows still count as one page.
        assertEquals(1, d.get("TotalPage"));
        // CurrentPage is a String here and an Integer in the test above.
        String bar = pageBar(d, "1", 0, 0);
        assertTrue(bar.contains("value=\"<<\" class=\"go_start\" disabled"));
        assertTrue(bar.contains("value=\">\" class=\"next_bt\" disabled"));
        assertTrue(bar.contains("value=\">>\" class=\"go_end\" disabled"));
    }

    @Test
    public void velocityTemplateSeesTheDictionary() throws Exception {
        File dir = tmp.newFolder();
        Files.write(new File(dir, "hello.vm").toPath(), "Hello $name".getBytes("UTF-8"));
        Properties config = new Properties();
        config.setProperty("resource.loader.file.path", dir.getAbsolutePath());
        Hashtable<String, Object> d = new Hashtable<String, Object>();
        d.put("velo.config", config);
        d.put("TemplateName", "hello.vm");
        d.put("name", "World");
        assertEquals(1, new UseVelocityTemplate().invoker(d));
        // name is a plain dictionary entry, so the expected output shows that dictionary entries
        // serve as template variables.
        assertEquals("Hello World", d.get("TemplateOutputString"));
    }

    @Test
    public void removeSessionAndReadCookie() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.getSession().setAttribute("login.user", "someone");
        request.setCookies(new javax.servlet.http.Cookie("a", "1"), new javax.servlet.http.Cookie("lang", "zh"));
        Hashtable<String, Object> d = new Hashtable<String, Object>();
        d.put("request", request);
        d.put("Key", "login.user");
        new RemoveSession().invoker(d);
        assertNull(request.getSession().getAttribute("login.user"));

        d.put("CookieName", "lang");
        // Two cookies are set, so the expected zh shows that the node picks the one named by
        // CookieName rather than the first.
        new org.renleren.cycle.utils.ReadCookie().invoker(d);
        assertEquals("zh", d.get("CookieValue"));
    }
}
