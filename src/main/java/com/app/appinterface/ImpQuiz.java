/*
 * Handles a multipart upload of a quiz spreadsheet. invoker saves the uploaded file under
 * Accessories in the web root, collects the plain form fields into a JSON object, and passes both
 * to validate. validate reads the first sheet row by row and builds one AppQuiz per valid row. It
 * then either inserts all of them in one commit or, if any row fails, paints the failing rows red
 * and writes the workbook back over the saved file. The outcome reaches the caller as the status
 * entry of the dictionary.
 */
package com.app.appinterface;

import com.app.entity.AppQuiz;
import com.app.entity.AppSection;
import com.cmit.cycle.core.CycleLogic;
import com.cmit.cycle.core.Utils;
import com.renvenor.common.DbExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.ibatis.session.SqlSession;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ImpQuiz implements CycleLogic{
	
	@SuppressWarnings({ "unchecked", "deprecation", "rawtypes" })
	@Override
	public int invoker(Dictionary dictionary) {
		HttpServletRequest request = (HttpServletRequest) dictionary.get("request");
		HttpSession session = request.getSession();
		// Uploads land in Accessories under the application's real root. Its temp subfolder is
		// where the factory buffers parts that are too large to keep in memory.
		String rootpath = session.getServletContext().getRealPath("/");
		File file = new File(rootpath,"Accessories");
		if(!file.exists()) {
			file.mkdir();
		}
		File tempfile  = new File(file,"temp");
		if(!tempfile.exists()) {
			tempfile.mkdir();
		}
		DiskFileItemFactory factory = new DiskFileItemFactory();
		// Parts up to 512 KB stay in memory and larger ones go to temp. A single file over 10 MB
		// makes parseRequest throw, which ends in status false.
		factory.setSizeThreshold(512*1024);
		factory.setRepository(tempfile);
		ServletFileUpload fileUpload = new ServletFileUpload(factory);
		fileUpload.setHeaderEncoding("UTF-8");
		fileUpload.setFileSizeMax(10*1024*1024); // 10M
		try {
			List<FileItem> items = fileUpload.parseRequest(request);
			JSONObject obj = new JSONObject();
			// Form fields are added to obj in the order they arrive. The courseid, schoolid and
			// other fields must therefore come before the file part in the request, or validate
			// finds them missing.
			for(int i = 0;i < items.size();i++) {
				FileItem item = items.get(i);
				if(!item.isFormField()) {
					String name = item.getName();
					String uuid = Utils.createUUID();
					// The extension keeps its dot, so quiz.xlsx gives .xlsx. The stored name is a
					// fresh UUID plus that extension.
					String extName = name.substring(name.lastIndexOf("."));
					File savedFile = new File(file,uuid+extName);
					item.write(savedFile);
					// The saved file and its original name stay in the session. When the check
					// fails the file is kept, now holding the red-marked workbook.
					session.setAttribute("ExcelFile", savedFile);
					session.setAttribute("Filename", name);
					boolean status = validate(savedFile,obj);
					dictionary.put("status",status);
					// Only a fully imported file is deleted.
					if(status) {
						savedFile.delete();
					}
				}else {
					obj.put(item.getFieldName(), item.getString("UTF-8"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			dictionary.put("status", false);
		}
		return 1;
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	private boolean validate(File file,JSONObject obj) {
		String temping = "temping/";
		boolean status = true; //status为false的时候就是验证不通过了，要返回带标记的excel表，true的时候就是可以正常导入的时候
		SqlSession mysession = null;
		try {
			mysession = DbExecutor.open();
			String courseid = (String) obj.get("courseid");
			// Sections of the course are keyed by name, so column 1 of each row must match a
			// section name exactly after trimming.
			Map<String, AppSection>  sectionmap =  mysession.selectMap("gsys.mapSection", courseid, "sectionname");
			XSSFWorkbook workbook = new XSSFWorkbook(new FileInputStream(file));
			XSSFCellStyle style = workbook.createCellStyle();
			style.setFillForegroundColor(IndexedColors.RED.getIndex());
			style.setFillPattern(CellStyle.SOLID_FOREGROUND);
			XSSFSheet sheet = workbook.getSheetAt( 0);
			int lastrownum = sheet.getLastRowNum();  
			List<AppQuiz> quizlist = new ArrayList<AppQuiz>();
			Timestamp createtime = new Timestamp(new Date().getTime());
			// Row 0 is a header and is skipped. Rows that are missing or have an empty first cell
			// are ignored.
			for(int i = 1; i <= lastrownum; i++) {  
				Row row = sheet.getRow(i);
				if(row!=null&&row.getCell(0)!=null) {
					int lastcellnum = row.getLastCellNum();
					getCellValue(row, 0); 
					String section = getCellValue(row, 1).trim();
					int level = 1; //默认难度级别是1
					// Column 2 is the difficulty level and a blank keeps 1. A non-numeric value
					// throws NumberFormatException, which is not caught here and ends in invoker's
					// catch with status false.
					if(!getCellValue(row, 2).equals("")) {
						level = Integer.valueOf(getCellValue(row, 2));
					}
					String content = getCellValue(row, 3).trim();
					String imgpaths = getCellValue(row, 4); //这里是图片路径导入的时候的图片路径
					int imgstate = 0;
					boolean badimg = false;
					JSONArray imgpathjary = new JSONArray(); 
					// Column 4 holds image names separated by slashes, and each becomes a path
					// under temping/. For example, a.png/b.png gives
					// [{"path":"temping/a.png"},{"path":"temping/b.png"}] with imgstate 1.
					if(!imgpaths.equals("")) {
						String[] imgpathary = imgpaths.split("/");
						for(int k = 0;k < imgpathary.length;k++) {
							if(!isPlainName(imgpathary[k])) {
								badimg = true;
							}
							imgstate = 1;
							JSONObject imgpathobj = new JSONObject();
							imgpathobj.put("path", temping+imgpathary[k]);
							imgpathjary.add(imgpathobj);
						}
					}
					String imgpath = imgpathjary.toJSONString();
					String remarks = getCellValue(row, 5); //备注
					int times = 60000; //默认答题时长为60000
					// Column 6 is the answer time; a blank keeps 60000 and a non-numeric value
					// throws as for the level.
					if(!getCellValue(row, 6).equals("")) {
						times = Integer.valueOf(getCellValue(row, 6));
					}
					String rightanswer = getCellValue(row, 7);   
					// Answers joined by hyphens mark a multiple-choice question: A-C splits into
					// two parts and sets issingle to 0.
					String[] rightary  = rightanswer.split("-");
					int issingle = 1;
					if(rightary.length>1) {
						issingle = 0;
					}
					AppSection asection = null;
					// A row fails when its section, content or right answer is blank, it has fewer
					// than eight cells, or an image name is not plain. A failing row is painted
					// red and produces no quiz.
					if(section.equals("")||content.equals("")||rightanswer.equals("")||lastcellnum<8||badimg) {
						status = false;
						setStyle(row,style);
						continue;
					}else {
						asection = sectionmap.get(section);
						if(asection==null) {
							status = false;
							setStyle(row,style);  //不存在的章节名称，直接标红
							continue;
						}
					}
					JSONArray answerary = new JSONArray();
					int idindex = 1;
					// Options start at column 8 and are numbered from 1. With lastcellnum 11,
					// columns 8, 9 and 10 become ids 1, 2 and 3.
					for(int k = 8;k<lastcellnum;k++) {
						JSONObject anobj = new JSONObject();
						anobj.put("id", idindex++);
						anobj.put("name",getCellValue(row, k).trim());
						answerary.add(anobj);
					}
					String answer = answerary.toJSONString();
					// After any row has failed, later rows are still checked and marked but no
					// longer collected, since the list will not be inserted.
					if(status)
					{
						AppQuiz quiz = new AppQuiz();
						quiz.setUuid(Utils.createUUID());
						quiz.setSchoolid((String)obj.get("schoolid"));
						quiz.setSchoolname((String)obj.get("schoolname"));
						quiz.setCourseid((String)obj.get("courseid"));
						quiz.setCoursename((String)obj.get("coursename"));
						quiz.setTeacherid((String)obj.get("teacherid"));
						quiz.setTeachername((String)obj.get("teachername"));
						quiz.setSectionid(asection.getUuid());
						quiz.setSectionname(asection.getSectionname());
						quiz.setContent(content);
						quiz.setAnswer(answer);
						quiz.setRightanswer(rightanswer);
						quiz.setIssingle(issingle);
						quiz.setImgpath(imgpath);
						quiz.setImgstate(imgstate);
						quiz.setRemarks(remarks);
						quiz.setTimes(times);
						quiz.setCreatetime(createtime);
						quiz.setLevel(level);
						quizlist.add(quiz);
					}
				}
			}
			// On failure the marked workbook overwrites the uploaded file, so it can be handed
			// back with its red rows.
			if(!status) {
				FileOutputStream out = new FileOutputStream(file);
				workbook.write(out);
				out.close();
				return status;
			}else {
				for(AppQuiz quiz:quizlist) {
					mysession.insert("gsys.addAppQuiz",quiz);
				}	
				mysession.commit();
			}
			return status;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			status = false;
		} catch (IOException e) {
			e.printStackTrace();
			status = false;
		} finally {
			DbExecutor.close(mysession);
		}
		return status;
	}
	
	/**
	 * Accepts only a bare file name. The names . and .. are refused, and any name with a directory
	 * part fails because File.getName returns only its last part.
	 */
	private boolean isPlainName(String name) {
		return !name.equals("..") && !name.equals(".") && new File(name).getName().equals(name);
	}
	
	/**
	 * Applies the red fill to every existing cell of the row.
	 */
	private void setStyle(Row row,XSSFCellStyle style) {
		for (Cell cell  : row) {
			if(cell != null) {
				cell.setCellStyle(style);
			}
		}
	}
	
	
	
	@SuppressWarnings("deprecation")
	private String getCellValue(Row row,int index) {
		String value = "";
		Cell cell = row.getCell(index);
		if(cell != null) {
			switch (cell.getCellType()) {
			case Cell.CELL_TYPE_NUMERIC:
				cell.setCellType(Cell.CELL_TYPE_STRING);  //转换为字符串使用
				value = cell.toString();
				break;
			case Cell.CELL_TYPE_STRING:
				value = cell.getStringCellValue().trim();
				break;
			case Cell.CELL_TYPE_BOOLEAN:
				boolean b = cell.getBooleanCellValue();
				if(b) {
					value = "1";
				}
				break;
			default:
				break;
			}
		}else {
			return value;
		}
		return value.replace("\n", "").replace("\r", "");
	}
	
}
