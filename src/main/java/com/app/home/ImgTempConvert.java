/*
 * Moves quiz images from where the import placed them into appimgs under the web root. It loads
 * quizzes from gsys.listtempimg with argument 1 and parses each quiz's imgpath JSON array. Every
 * listed file is renamed to a new UUID-based name, and its path entry is rewritten. Each quiz is
 * updated, and all updates are committed together at the end.
 */
package com.app.home;

import com.app.entity.AppQuiz;
import com.cmit.cycle.core.CycleLogic;
import com.cmit.cycle.core.Utils;
import com.renvenor.common.DbExecutor;
import com.renvenor.common.FileGetExtName;

import java.io.File;
import java.io.IOException;
import java.util.Dictionary;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.session.SqlSession;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class ImgTempConvert implements CycleLogic{

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public int invoker(Dictionary dictionary) {
		HttpServletRequest request	= (HttpServletRequest) dictionary.get("request");
		String servletpath = request.getSession().getServletContext().getRealPath("");
		String imgdir = "appimgs/";
		SqlSession mysession = null;
		try {
			mysession = DbExecutor.open();
			List<AppQuiz> list = mysession.selectList("gsys.listtempimg", 1);
			for(int i = 0;i<list.size();i++) {
				AppQuiz apq = list.get(i);
				//图片路径是导入时写入的JSON数组，每项的path都要移植
				JSONArray imgary = (JSONArray) new JSONParser().parse(apq.getImgpath());
				// moved stays true only if every image of the quiz was found inside the web root
				// and renamed, and only then is imgstate set to 2.
				boolean moved = true;
				for(int k = 0;k<imgary.size();k++) {
					JSONObject imgobj = (JSONObject) imgary.get(k);
					File tempfile = new File(servletpath+imgobj.get("path"));
					if(tempfile.exists() && isInside(new File(servletpath), tempfile)) {
						//如果文件存在将其移植到其他目录
						File dir = new File(servletpath+imgdir);
						if(!dir.exists()&&!dir.isDirectory()) { //检查路径是否存在
							dir.mkdir();
						}
						String newfilename = Utils.createUUID()+FileGetExtName.getExtName(tempfile.getName(), '.');
						if(tempfile.renameTo(new File(servletpath+imgdir+newfilename))) {
							imgobj.put("path", imgdir+newfilename);
						}else {
							moved = false;
							System.out.println("File is failed to move!");
						}
					}else {
						moved = false;
					}
				}
				// Paths that were moved are saved even when other images failed, so a partly moved
				// quiz keeps its old imgstate.
				apq.setImgpath(imgary.toJSONString());
				if(moved) {
					apq.setImgstate(2);
				}
				mysession.update("gsys.updateAppQuiz",apq);
			}
			mysession.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DbExecutor.close(mysession);
		}
		return 1;
	}

	/**
	 * Compares canonical paths so that .. segments and links are resolved first. The added
	 * trailing separator stops a base of /web from matching /webapp/x.png.
	 */
	private boolean isInside(File base, File f) throws IOException {
		String basePath = base.getCanonicalPath();
		String path = f.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return path.startsWith(prefix);
	}

}
