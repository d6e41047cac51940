/*
 * Drives the app-side nodes end to end against a real database. Each fixture inserts a user and
 * three sections with the tapp prefix, and cleanup removes them plus any quiz rows for course
 * tapp_course. The request runs on a servlet context whose real path points into a temporary
 * webroot, so file-moving nodes work on disk. Tests call CheckUser and then GetAllSections on the
 * same dictionary, and importSheet builds an xlsx upload in memory to feed ImpQuiz.
 */
package com.app;

import static com.renvenor.TestDb.count;
import static com.renvenor.TestDb.dictionary;
import static com.renvenor.TestDb.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.appinterface.ImpQuiz;
import com.app.home.GetAllSections;
import com.app.home.ImgTempConvert;
import com.renvenor.user.CheckUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Map;

import org.apache.ibatis.datasource.pooled.PoolState;
import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.renleren.cycle.common.Utils;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

public class AppNodesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File webroot;
	private MockHttpServletRequest request;

	@Before
	public void fixture() throws Exception {
		// Cleanup runs first as well, so rows left by a test that died before @After cannot break
		// these inserts.
		cleanup();
		sql("INSERT INTO app_user (uuid, username, password, nickname, schoolid) VALUES ('tapp_u1', 'tapp_user', 'pw', 'Nick', 'tapp_s1')");
		// tapp_c3 has another course and school but the same course name Math, so a result of two
		// sections shows it is left out even though the request names Math.
		sql("INSERT INTO app_section VALUES ('tapp_c1', 'Chapter 1', 'tapp_course', 'Math', 'tapp_s1'), "
				+ "('tapp_c2', 'Chapter 2', 'tapp_course', 'Math', 'tapp_s1'), ('tapp_c3', 'Chapter 1', 'tapp_other', 'Math', 'tapp_s2')");
		webroot = tmp.newFolder("webroot");
		//Tomcat的getRealPath("")以分隔符结尾
		request = new MockHttpServletRequest(new MockServletContext() {
			// getRealPath("temping") maps to webroot/temping, the folder where the image test
			// creates its files.
			public String getRealPath(String path) {return webroot.getAbsolutePath() + File.separator + path;}
		});
	}

	@After
	public void cleanup() {
		sql("DELETE FROM app_user WHERE uuid LIKE 'tapp%'");
		sql("DELETE FROM app_section WHERE uuid LIKE 'tapp%'");
		// Quiz rows are matched by course because the tests never choose quiz uuids.
		sql("DELETE FROM app_quiz WHERE courseid = 'tapp_course'");
	}

	@Test
	public void checkUserByPasswordOrUuid() {
		request.setParameter("username", "tapp_user");
		request.setParameter("password", "pw");
		Hashtable<String,Object> d = dictionary(request);
		// In these tests invoker returns 1 on success and 2 on refusal, and status.code 100 marks
		// an accepted user.
		assertEquals(1, new CheckUser().invoker(d));
		assertEquals(100, d.get("status.code"));
		assertEquals("Nick", ((JSONObject) d.get("app.user")).get("nickname"));

		// A second request carrying only useruuid and no password is also accepted, and the node
		// fills req.username from the stored row.
		MockHttpServletRequest byUuid = new MockHttpServletRequest();
		byUuid.setParameter("useruuid", "tapp_u1");
		d = dictionary(byUuid);
		assertEquals(1, new CheckUser().invoker(d));
		assertEquals("tapp_user", d.get("req.username"));
	}

	@Test
	public void checkUserRefusesAWrongPassword() {
		request.setParameter("username", "tapp_user");
		request.setParameter("password", "nope");
		Hashtable<String,Object> d = dictionary(request);
		assertEquals(2, new CheckUser().invoker(d));
		assertEquals(-1, d.get("status.code"));
	}

	@Test
	public void getAllSectionsAnswersTheCheckedUsersCourse() throws Exception {
		request.setParameter("username", "tapp_user");
		request.setParameter("password", "pw");
		request.setParameter("data", "{\"coursename\":\"Math\"}");
		MockHttpServletResponse response = new MockHttpServletResponse();
		Hashtable<String,Object> d = dictionary(request);
		// The node's JSON answer is read back from this mock response.
		d.put("response", response);
		assertEquals(1, new CheckUser().invoker(d));
		assertEquals(1, new GetAllSections().invoker(d));

		JSONObject answer = (JSONObject) new JSONParser().parse(response.getContentAsString());
		// json-simple parses integers as Long, hence 100L rather than 100.
		assertEquals(100L, answer.get("status"));
		JSONArray array = (JSONArray) answer.get("array");
		assertEquals(2, array.size());
		// tapp_c1 comes first, so Chapter 1 is listed before Chapter 2.
		assertEquals("tapp_c1", ((Map<?, ?>) array.get(0)).get("uuid"));
	}

	/**
	 * Builds an xlsx in memory with a header row and the given rows. It wraps the sheet with
	 * course, school and teacher form fields in a multipart body with boundary B, runs ImpQuiz and
	 * returns its dictionary. It also checks that the import gave back every pooled connection it
	 * borrowed.
	 */
	private Hashtable<String,Object> importSheet(String[]... rows) throws Exception {
		XSSFWorkbook workbook = new XSSFWorkbook();
		XSSFSheet sheet = workbook.createSheet();
		// Row 0 is a one-cell header, so rows[i] lands on sheet row i + 1, and a null entry still
		// uses up its row number, leaving an empty row.
		sheet.createRow(0).createCell(0).setCellValue("no");
		for(int i = 0; i < rows.length; i++) {
			if(rows[i] == null) continue; //空行
			Row row = sheet.createRow(i + 1);
			for(int k = 0; k < rows[i].length; k++) row.createCell(k).setCellValue(rows[i][k]);
		}
		ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
		workbook.write(xlsx);

		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// These form fields give the imported rows their course; the checks below find them by
		// courseid tapp_course.
		String[][] fields = {{"courseid", "tapp_course"}, {"coursename", "Math"}, {"schoolid", "tapp_s1"}, {"teacherid", "t1"}};
		for(String[] field : fields) {
			// Each part is a boundary line, a Content-Disposition header, a blank line, the value
			// and CRLF, in the multipart/form-data layout.
			body.write(("--B\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n" + field[1] + "\r\n").getBytes("UTF-8"));
		}
		body.write("--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"quiz.xlsx\"\r\n\r\n".getBytes("UTF-8"));
		body.write(xlsx.toByteArray());
		// The closing boundary ends with two dashes, which marks the end of the multipart body.
		body.write("\r\n--B--\r\n".getBytes("UTF-8"));
		request.setMethod("POST");
		request.setContentType("multipart/form-data; boundary=B");
		request.setContent(body.toByteArray());

		Hashtable<String,Object> d = dictionary(request);
		// Reaches the pooled data source behind the shared factory to count active connections;
		// the cast holds only while the config uses a pooled data source.
		PoolState pool = ((PooledDataSource) Utils.getSqlSessionFactory().getConfiguration().getEnvironment().getDataSource()).getPoolState();
		int active = pool.getActiveConnectionCount();
		assertEquals(1, new ImpQuiz().invoker(d));
		// Equal counts before and after show that ImpQuiz closed every session it opened, on
		// failing sheets as well.
		assertEquals(active, pool.getActiveConnectionCount());
		return d;
	}

	/**
	 * The test below expects this row to be stored under tapp_c2, matched by the name Chapter 2,
	 * with rightanswer B, issingle 1 and the trailing cells 1 and 2 as its answer array.
	 */
	private static final String[] GOOD = {"1", "Chapter 2", "2", "1+1?", "", "", "", "B", "1", "2"};

	@Test
	public void impQuizInsertsEveryRowOfAGoodSheet() throws Exception {
		// The null leaves a blank sheet row, which the import skips rather than rejects, since
		// status stays true. Chapter 1 rows land on tapp_c1, not tapp_c3, so the name lookup is
		// limited to the form's course or school.
		Hashtable<String,Object> d = importSheet(GOOD, null, new String[] {"2", "Chapter 1", "", "Pick two", "a.png/b.png", "r", "30000", "A-C", "x", "y", "z"});
		assertEquals(true, d.get("status"));
		assertEquals(2, count("SELECT COUNT(*) FROM app_quiz WHERE courseid = 'tapp_course'"));
		// Two rows in total; the exact string compare of answer pins ids 1 and 2 and the key order
		// name then id.
		assertEquals(1, count("SELECT COUNT(*) FROM app_quiz WHERE sectionid = 'tapp_c2' AND level = 2 AND times = 60000 AND issingle = 1"
				+ " AND rightanswer = 'B' AND answer = '[{\"name\":\"1\",\"id\":1},{\"name\":\"2\",\"id\":2}]'"));
		// The stored JSON escapes each slash as \/, and Java source needs \\ for each backslash.
		assertEquals("[{\"path\":\"temping\\/a.png\"},{\"path\":\"temping\\/b.png\"}]",
				sql("SELECT imgpath FROM app_quiz WHERE sectionid = 'tapp_c1' AND issingle = 0 AND imgstate = 1"));
		// After a clean import, the uploaded file kept in the session under ExcelFile has been
		// deleted.
		assertFalse(((File) request.getSession().getAttribute("ExcelFile")).exists());
	}

	@Test
	public void impQuizMarksBadRowsRedAndInsertsNothing() throws Exception {
		// The three bad rows have a section name absent from the course, an empty content cell,
		// and an image path containing ../.
		String[] unknownSection = {"2", "Chapter 9", "", "?", "", "", "", "A", "x"};
		String[] emptyContent = {"3", "Chapter 1", "", "", "", "", "", "A", "x"};
		String[] badImage = {"4", "Chapter 1", "", "?", "../x.png", "", "", "A", "x"};
		Hashtable<String,Object> d = importSheet(GOOD, unknownSection, emptyContent, badImage);
		// One bad row rejects the whole sheet, so even the GOOD row is not inserted.
		assertEquals(false, d.get("status"));
		assertEquals(0, count("SELECT COUNT(*) FROM app_quiz WHERE courseid = 'tapp_course'"));

		// On failure the workbook stays on disk, referenced from the session, with the offending
		// rows marked.
		File kept = (File) request.getSession().getAttribute("ExcelFile");
		XSSFSheet sheet = new XSSFWorkbook(new FileInputStream(kept)).getSheetAt(0);
		short red = IndexedColors.RED.getIndex();
		// Checks the fill of the second cell, the section name: sheet row 1 (GOOD) is not red,
		// while rows 2 to 4 are.
		assertTrue(sheet.getRow(1).getCell(1).getCellStyle().getFillForegroundColor() != red);
		for(int i = 2; i <= 4; i++) {
			assertEquals(red, sheet.getRow(i).getCell(1).getCellStyle().getFillForegroundColor());
		}
		// A non-numeric third cell, hard, also fails the import.
		assertEquals(false, importSheet(new String[] {"5", "Chapter 1", "hard", "?", "", "", "", "A", "x"}).get("status"));
	}

	@Test
	public void imgTempConvertMovesTheImportedImagesIntoAppimgs() throws Exception {
		// The imported paths point into temping under the webroot, so the two files the row names
		// are created there.
		File temping = new File(webroot, "temping");
		temping.mkdir();
		new File(temping, "a.png").createNewFile();
		new File(temping, "b.png").createNewFile();
		importSheet(new String[] {"1", "Chapter 1", "", "?", "a.png/b.png", "", "", "A", "x"});

		// A new dictionary on the same request keeps the same servlet context and webroot.
		assertEquals(1, new ImgTempConvert().invoker(dictionary(request)));
		// Converted rows carry imgstate 2, and each path becomes appimgs/ plus 32 lowercase hex
		// digits and the original extension.
		JSONArray paths = (JSONArray) new JSONParser().parse((String) sql("SELECT imgpath FROM app_quiz WHERE courseid = 'tapp_course' AND imgstate = 2"));
		for(Object path : paths) {
			String imgpath = (String) ((Map<?, ?>) path).get("path");
			assertTrue(imgpath.matches("appimgs/[0-9a-f]{32}\\.png"));
			assertTrue(new File(webroot, imgpath).isFile());
		}
		// temping ends up empty, so the files were moved rather than copied.
		assertEquals(0, temping.list().length);
	}
}
