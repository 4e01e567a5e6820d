/*
 * Builds the role-creation screen, where the player picks one of six role buttons, enters a name
 * and creates the character. onInit loads the bitmaps, lays out the buttons, prepares the job
 * descriptions and fills the filter-word list. onTouchEvent sends touches to the buttons, and the
 * buttons call back into callButtonEvent, which updates the shared fields index, race and name.
 * onDraw reads those fields each frame to draw the race image, the job text and the highlighted
 * button. The create action sends the chosen name, race and role id to UserModel and DataUpdata,
 * then switches the scene to View_Game.
 */
package com.alnetix.game.gj.view.viewlist;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.json.DataUpdata;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.user.UserModel;
import com.alnetix.game.gj.tool.ColorFont;
import com.alnetix.game.gj.tool.DialogEditListener;
import com.alnetix.game.gj.tool.TextServiceImpl;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.body.UITitle;
import com.alnetix.game.gj.view.AppView;
import com.alnetix.game.gj.view.BaseView;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**
 * 创建玩家页面
 * */
@SuppressLint("WrongCall")
public class View_CreateRole extends BaseView implements ButtonOwnerLisener {
	private UITitle uiTitle;// 标题
	private Bitmap bitBG;
	private Bitmap bitBodyBG;
	/**
	 * Three attribute icons, chosen per role button by its column (i % 3).
	 */
	private Bitmap[] bitAtt;
	/**
	 * Three race-name images, indexed by race (0 to 2).
	 */
	private Bitmap[] bitRace;
	/**
	 * Six role buttons whose callback ids 0 to 5 equal their array positions, so an id can index
	 * dtoIds directly.
	 */
	private ButtonImageMatrix[] btnList;
	private ButtonImageMatrix btnCreate;// 创建按钮
	private ButtonBase btnName;// 设置名字
	/**
	 * Overlay passed to the selected role button's onDraw so it looks different from the others.
	 */
	private Bitmap btnBG;
	/**
	 * Stays null until the name dialog returns, and is set only through passWords, so it can
	 * become null again if filtering removes every character.
	 */
	private String name;
	/**
	 * Starts at 0 by field default, so the first role button counts as selected before any tap.
	 */
	private int index;// 点击索引
	/**
	 * Parallel to btnList: the role button at position i creates the role with dtoIds[i], for
	 * example index 4 sends "R004".
	 */
	private String[] dtoIds;
	/** 职业说明 */
	private String[] jsStr;
	/** 种族影响 */
	private byte race;

	/** 关键词 */
	private String[] words;

	/**
	 * 检测数据
	 * */
	private boolean isName() {
		// Shows an alert for each rejected case, so the caller only needs the boolean. A
		// TextServiceImpl.getLength result of -1 triggers alert1, a result above 12 triggers
		// alert2, and any other value (0 to 12) passes.
		boolean result = false;
		int ts = TextServiceImpl.getLength(name);
		if (ts == -1) {
			AlertGame.getInstance().addText(Tool.string(R.string.alert1));
		} else if (ts > 12) {
			AlertGame.getInstance().addText(Tool.string(R.string.alert2));
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 绘制警告文字
	 * */
	private void onDrawAlert(Drawer g, Paint p, String msg, int left, int top, int right, int bottom) {
		// A null description draws nothing. The text goes through ColorFont, so markup tokens
		// inserted in onInit are handled there.
		if (msg != null) {
			ColorFont.getInstance().onDraw(g, p, msg, 22, left, top, right, 16);
		}
	}

	/**
	 * 绘制背景
	 * */
	private void onDrawBG(Drawer g, Paint p) {
		try {
			// The background is centred on the view, then the title is drawn, and the race image
			// goes on top. With onDrawRace(g, p, 20, 60) the race image lands at (92, 76).
			if (bitBG != null) {
				g.drawBitmapCenter(bitBG, AppData.VIEW_WIDTH / 2, AppData.VIEW_HEIGHT / 2, p);
			}
			// 绘制标题
			uiTitle.onDraw1(g, p, Tool.string(R.string.selectrole), 32);
			// 绘制种族
			onDrawRace(g, p, 20, 60);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绘制内容底层
	 * */
	private void onDrawBody(Drawer g, Paint p) {
		try {
			// Runs after onDrawBG, so this panel covers the lower part of the background.
			if (bitBodyBG != null) {
				// Anchored by its bottom edge at y = 992, 50 px below the create button's centre at
				// y = 942.
				g.drawBitmapBottom(bitBodyBG, 0, 992, p);
			}
			p.setColor(0xFFFFFFFF);
			p.setTextSize(34);
			p.setFakeBoldText(true);
			// Shows the placeholder resource text until a non-empty filtered name exists, at the
			// same spot that btnName's touch area (y 789 to 848) covers.
			if (name == null || name.length() == 0) {
				g.drawText(Tool.string(R.string.rolename1), 144, 832, p);
			} else {
				g.drawText(name, 144, 832, p);
			}
			// Turns fake bold off after drawing the name so the button label and the description
			// are not drawn bold.
			p.setFakeBoldText(false);
			btnCreate.onDrawStr(g, p, Tool.string(R.string.createrole), 26, 25, 0xFF000000);
			// The description follows race, which callButtonEvent sets from the tapped button's
			// column, so roles in the same column show the same text.
			onDrawAlert(g, p, jsStr[race], 28, 626, AppData.VIEW_WIDTH - 28, 732);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绘制列表
	 * */
	private void onDrawList(Drawer g, Paint p) {
		try {
			// Draws every button, then the attribute icon for its column at offset (12, 37) from
			// the button's top-left. For example, button 4 is in column 1 and gets bitAtt[1].
			for (int i = 0; i < btnList.length; i++) {
				// Only the button at index gets the btnBG overlay.
				if (i == index) {
					btnList[i].onDraw(g, p, btnBG, 0, 0);
				} else {
					btnList[i].onDraw(g, p);
				}
				g.drawBitmap(bitAtt[i % 3], btnList[i].rect.left + 12, btnList[i].rect.top + 37, p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绘制种族
	 * */
	private void onDrawRace(Drawer g, Paint p, int x, int y) {
		try {
			// Offsets the race image by (72, 16) from the given point. A race outside 0 to 2 would
			// throw, and the catch below would swallow it.
			g.drawBitmap(bitRace[race], x + 72, y + 16, p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 过滤
	 * */
	private String passWords(String str) {
		// Removes every filter word from the input in list order and returns the remainder. Null
		// or empty input comes back unchanged.
		String result = str;
		System.out.println("检测: " + result);
		if (result != null && result.length() > 0) {
			// A removal can join two fragments into a word that only a later list entry will
			// catch; earlier entries are not checked again.
			for (int i = 0; i < words.length; i++) {
				// contains matches the word literally, but replaceAll treats the same word as a
				// regular expression pattern and removes every match.
				if (result.contains(words[i])) {
					System.out.println(words[i]);
					result = result.replaceAll(words[i], "");
				}
			}
			// If the whole name was made of filter words, the result becomes null. The create
			// button then shows the "enter a name" alert instead of running the length check.
			if (result.length() == 0) {
				result = null;
			}
		}
		System.out.println("检测完成: " + result);
		return result;
	}

	@Override
	public void callButtonEvent(int id) {
		if (id == -2) {
			// The dialog result arrives later through the listener. The name field changes only
			// when callBackEvent runs, and it always passes through passWords first.
			Tool.dialogEditText(AppContext.getActivity(), new DialogEditListener() {
				@Override
				public void callBackEvent(String str) {
					name = passWords(str);
				}
			}, Tool.string(R.string.rolename), null, null, Tool.string(R.string.ok), Tool.string(R.string.cancel), 20);
		} else if (id == -1) {
			// An empty name is caught here, before isName, so the player sees the name prompt
			// rather than a length alert.
			if (name == null || name.length() == 0) {
				AlertGame.getInstance().addText(Tool.string(R.string.rolename));
			} else if (isName()) {
				// Creation uses the current selection. With no tap on a role button, index 0 and
				// race 0 give role id "R001".
				UserModel.getInstance().createUserRole(name, race, dtoIds[index]);
				DataUpdata.getInstance().updataStrDataUserData(dtoIds[index], name, 1);
				// Switches away from this screen once the role data has been sent.
				AppView.getInstance().chanageScene(new View_Game());
			}
		} else {
			// Role buttons are laid out three per row, so id % 3 is the column. For example, id 4
			// sits in row 1, column 1, giving race 1 and role id dtoIds[4] "R004".
			index = id;
			race = (byte) (id % 3);
		}
	}

	@Override
	public void onDraw(Drawer g, Paint p) {
		// Drawing order sets the layering: background, then the body panel and texts, then the
		// role buttons on top.
		onDrawBG(g, p);
		onDrawBody(g, p);
		onDrawList(g, p);
	}

	@Override
	public void onInit() {
		// Must run before onDraw or onTouchEvent. If any step throws, the catch leaves the later
		// fields null, and the draw and touch methods then fail inside their own catch blocks.
		try {
			uiTitle = new UITitle(6);
			bitBG = ResourcesModel.getInstance().loadBitmap("public/back.jpg");
			bitBodyBG = ResourcesModel.getInstance().loadBitmap("create/bit_bg.jpg");
			btnBG = ResourcesModel.getInstance().loadBitmap("gamemain/main_btn_bg1.png");
			bitRace = new Bitmap[3];
			for (int i = 0; i < bitRace.length; i++) {
				bitRace[i] = ResourcesModel.getInstance().loadBitmap("common/job_name_" + i + ".png");
			}
			bitAtt = ResourcesModel.getInstance().loadBitmap(
					new String[] { "create/bit_ll.png", "create/bit_mj.png", "create/bit_zl.png" });
			dtoIds = new String[] { "R001", "R003", "R005", "R002", "R004", "R006" };
			btnList = new ButtonImageMatrix[dtoIds.length];
			// Places the six buttons in two rows of three, 198 px apart across and 214 px apart
			// down. For example, i = 4 gives x = 32 + 1 × 198 = 230 and y = 150 + 1 × 214 = 364.
			for (int i = 0; i < btnList.length; i++) {
				btnList[i] = new ButtonImageMatrix(32 + (i % 3) * 198, 150 + (i / 3) * 214, (byte) 0, (byte) 0,
						"gamemain/main_btn_bg.png", "create/btn_role_" + i + ".png", this, i);
			}
			// The create button's centre (view width / 2, 942) is the anchor that the body panel's
			// bottom edge in onDrawBody is placed relative to.
			btnCreate = new ButtonImageMatrix(AppData.VIEW_WIDTH / 2, 942, (byte) 1, (byte) 1,
					"button/btn_6.png", this, -1);
			// An invisible touch rectangle from x 130 to view width − 130 and y 789 to 848; it
			// surrounds the name text drawn at (144, 832).
			btnName = new ButtonBase(130, 789, AppData.VIEW_WIDTH - 130, 848, this, -2);
			// Each "#" in a job description is replaced with the "/s026/P" token, and "/s020/H" is
			// put in front. These tokens are read by ColorFont when onDrawAlert draws the text.
			String temp0 = Tool.getResString(R.string.job_desc_0).replaceAll("#", "/s026/P");
			temp0 = "/s020/H" + temp0;
			String temp1 = Tool.getResString(R.string.job_desc_1).replaceAll("#", "/s026/P");
			temp1 = "/s020/H" + temp1;
			String temp2 = Tool.getResString(R.string.job_desc_2).replaceAll("#", "/s026/P");
			temp2 = "/s020/H" + temp2;
			// jsStr is indexed by race, so descriptions 0, 1 and 2 line up with columns 0, 1 and 2
			// of the role buttons.
			jsStr = Tool.string(new String[] { temp0, temp1, temp2 });
			// Fills the list that passWords reads. Until this runs, words is null, and passWords
			// would throw on any non-empty name.
			createWords();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRelease() {
		// Drops the references held by this screen. onInit has to run again before the screen is
		// drawn or touched.
		uiTitle = null;
		bitBG = null;
		bitBodyBG = null;
		bitAtt = null;
		bitRace = null;
		btnList = null;
		btnCreate = null;
		btnName = null;
		btnBG = null;
		name = null;
		words = null;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		try {
			// Gives priority to the create button, then the name area, then the role buttons. The
			// empty branches make sure one touch is handled by at most one control.
			if (btnCreate.onTouchEvent(event)) {

			} else if (btnName.onTouchEvent(event)) {

			} else {
				// Stops at the first role button that reports handling the event.
				for (int i = 0; i < btnList.length; i++) {
					if (btnList[i].onTouchEvent(event)) {
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建过滤词
	 * */
	private void createWords() {
		// The entries are matched in array order by passWords, so where the order is changed
		// decides which overlapping entries are removed first.
		try {
			// Each entry is used both as a literal in contains and as a regular expression in
			// replaceAll. A new entry with pattern characters would match differently in those two
			// calls.
			words = new String[] { "1\u591c\u60c5", "AV\u51fa\u552e", "AV\u7535\u5f71", "AV\u5973", "AV\u5973\u4f18",
					"A\u7ea7", "A\u7247", "a\u7247\u7f51", "bt\u6210\u4eba", "b\u597d\u75d2", "b\u7a74", "b\u75d2",
					"H\u7535\u5f71", "H\u7247", "H\u56fe", "H\u7ad9", "j\u5df4", "j\u5427", "sex",
					"SF\u7f51\u7ad9\u5b9a\u505a", "SM\u8650\u5f85", "x\u4f34\u4fa3", "yindi", "yinshui", "yin\u90e8",
					"yin\u9053", "yin\u6bdb", "y\u8482", "y\u6237", "y\u830e", "\u7231\u6db2", "\u7206\u4e73",
					"\u88ab\u4eba\u5e72", "\u5c44\u513f", "\u5c44\u88cf", "\u5c44\u53cb", "\u903c\u597d\u75d2",
					"\u903c\u6bdb", "\u903c\u7a74", "\u903c\u75d2", "\u535a\u5f69", "\u5f69\u7968\u673a",
					"\u63d2\u7206", "\u63d2\u903c", "\u63d2\u7684\u597d\u8212\u670d", "\u63d2\u809b",
					"\u63d2\u8fdb\u6765", "\u63d2\u8fdb\u4f60\u4e0b\u9762", "\u63d2\u8fdb\u7a74", "\u63d2\u59b9\u59b9",
					"\u63d2\u5f04", "\u63d2\u5973", "\u63d2\u8089", "\u63d2\u5165\u7a74", "\u63d2\u7a74",
					"\u6f6e\u5439", "\u6210\u4eba", "\u6fc0\u60c5", "\u8d64\u88f8", "\u62bd\u63d2", "\u51fa\u552eAV",
					"\u51fa\u552e\u5904\u7537", "\u51fa\u552e\u5904\u5973", "\u51fa\u552e\u5047\u5e01",
					"\u51fa\u552e\u7f8e\u5973", "\u51fa\u552e\u59b9\u59b9", "\u51fa\u552e\u67aa\u652f",
					"\u51fa\u552e\u624b\u67aa", "\u5904\u7537\u51fa\u552e", "\u5904\u5973", "\u5904\u5973\u51fa\u552e",
					"\u5904\u5973\u7a74", "\u8655\u5973", "\u8655\u5973\u819c", "\u5439\u7bab", "\u6625\u5bab\u56fe",
					"\u6625\u5bb5", "\u6625\u836f", "\u808f\u5c44", "\u808f\u5e72", "\u808f\u5979",
					"\u808f\u59b9\u59b9", "\u808f\u59b3", "\u808f\u5a18", "\u808f\u7834", "\u808f\u5165",
					"\u808f\u6b7b", "\u808f\u6211", "\u808f\u7a74", "\u808f\u8fd9", "\u64cd\u903c", "\u64cd\u6bd4",
					"\u64cd\u5c0f\u903c", "\u64cd\u7a74", "\u6253\u98de\u673a", "\u6253\u70ae", "\u7b49\u4f60\u63d2",
					"\u7b2c\u4e00\u6b21\u7834\u5904", "\u70b9\u5bf9\u70b9\u88f8\u804a", "\u7535\u8f66\u4e4b\u72fc",
					"\u7535\u5f71\u8272\u60c5", "\u8d4c\u535a", "\u8d4c\u573a", "\u8d4c\u57ce", "\u8d4c\u94b1",
					"\u8d4c\u7403", "\u8d4c\u9ab0\u5b50", "\u53d1\u6d6a", "\u53d1\u60c5", "\u53d1\u9a9a",
					"\u7c89\u7ea2\u5c0fb", "\u7c89\u7ea2\u5c0f\u903c", "\u4e30\u6ee1\u575a\u633a",
					"\u4e30\u4e73\u80a5\u81c0", "\u4e30\u97f5\u5c11\u5987", "\u98ce\u5c18\u52ab", "\u98ce\u9a9a",
					"\u98ce\u9a9a\u4f8d\u5973", "\u80a4\u767d\u80f8\u5927", "\u809b\u63d2", "\u809b\u4ea4",
					"\u809b\u604b", "\u9ad8\u6f6e", "\u776a\u4e38", "\u641e\u4e2a\u5904\u5973", "jj",
					"\u5408\u91c7\u5f00\u5956", "\u5408\u5f69", "\u5408\u5f69\u5f00\u5956", "\u548c\u91c7\u5f00\u5956",
					"\u548c\u5f69\u5f00\u5956", "\u9ec3\u8272\u5c0f\u96fb\u5f71", "\u9ec4\u7247", "\u9ec4\u8272",
					"\u9ec4\u5c0f\u8bf4", "\u9ec4\u7ad9", "\u9e21\u5df4", "\u9e21\u5427", "\u96de\u516b",
					"\u96de\u5df4", "\u96de\u96de", "\u5993\u5973", "\u5978\u6deb", "\u830e\u7cbe", "\u7cbe\u6db2",
					"\u8001\u864e\u673a", "\u83ca\u82b1\u6d1e", "\u83ca\u82b1\u857e", "\u83ca\u82b1\u7a74",
					"\u83ca\u7a74", "\u5de8\u4e73", "\u62a0b", "\u62a0\u903c", "\u53e3\u6d3b", "\u53e3\u6280",
					"\u53e3\u4ea4", "\u72c2\u63d2", "\u72c2\u7a74", "\u4e24\u4e73\u4e4b\u95f4", "\u6deb\u4e71",
					"\u9732\u903c", "\u9732\u7a74", "\u5375\u86cb", "\u4e71\u4f26", "\u4e71\u4f26\u719f\u5973",
					"\u4e71\u6deb", "\u4e82\u502b", "\u4f26\u7406\u7247", "\u8f6e\u5978", "\u88f8\u804a",
					"\u88f8\u966a", "\u88f8\u4f53", "\u88f8\u9ad4", "\u88f8\u7167", "\u5356\u903c", "\u5356\u9a9a",
					"\u5356\u6deb", "\u6bdb\u7247", "\u7f8e\u5c44", "\u7f8e\u5973\u51fa\u552e",
					"\u7f8e\u5973\u4f1a\u6240", "\u7f8e\u5973\u517c\u804c", "\u7f8e\u5973\u88f8\u4f53",
					"\u7f8e\u5973\u5168\u5957", "\u7f8e\u5973\u4e0a\u95e8", "\u7f8e\u5973\u8131\u8863",
					"\u7f8e\u5c11\u5987\u7684\u54c0\u7f9e", "\u7f8e\u5c11\u5973", "\u7f8e\u7a74",
					"\u59b9\u7684\u670d\u52a1", "\u59b9\u5f00\u82de", "\u59b9\u59b9\u51fa\u552e",
					"\u59b9\u59b9\u7684\u5c44", "\u59b9\u59b9\u7a74", "\u731b\u64cd", "\u731b\u63d2", "\u731b\u6599",
					"\u8499\u6c57", "\u8499\u6c57\u836f", "\u8ff7\u5e7b\u55b7\u96fe", "\u8ff7\u5e7b\u9999\u70df",
					"\u8ff7\u660f\u836f", "\u8ff7\u9b42", "\u8ff7\u9b42\u836f", "\u8ff7\u5978", "\u8ff7\u5978\u836f",
					"\u8ff7\u6b7c\u836f", "\u8ff7\u60c5", "\u8ff7\u836f", "\u79d8\u90e8", "\u79d8\u8655",
					"\u79d8\u5507", "\u79d8\u8089", "\u5bc6\u7a74", "\u871c\u5507", "\u871c\u6d1e", "\u871c\u58f6",
					"\u871c\u7a74", "\u514d\u8d39a\u7247", "\u6478\u5976", "\u6478\u80f8", "\u5185\u5c04",
					"\u5976\u5b50", "\u516c\u5173", "\u5ae9b", "\u5ae9\u5c44", "\u5ae9\u903c", "\u5ae9\u7a74",
					"\u4f60\u6562\u4e0a\u5417", "\u5f04\u7a74", "\u5973\u5b69\u4e0a\u95e8", "\u5973\u6a21\u62db\u8058",
					"\u5973\u4eba\u7a74", "\u5973\u4e0a\u95e8", "\u5973\u6b7b\u56da", "\u5973\u4f53", "\u5973\u4f18",
					"\u8650\u604b", "\u6b27\u7f8e\u8272\u56fe", "\u6b50\u7f8ebt", "\u724c\u4e5d", "\u70ae\u7247",
					"\u70ae\u56fe", "\u966a\u62a4\u79c1\u4eba", "\u966a\u88f8", "\u55b7\u6f6e", "\u55b7\u5c3f",
					"\u55b7\u96fe\u578b\u8ff7\u836f", "\u5c41\u7a74", "\u5c41\u773c", "\u5ad6\u5a3c", "\u7834\u5904",
					"\u67aa\u6deb\u5c11\u5987", "\u5f3aj", "\u5f3a\u5978", "\u5f3a\u59e6", "\u4eb2\u86cb\u86cb",
					"\u4eb2\u543b\u86cb\u86cb", "\u60c5\u8272", "\u60c5\u8272\u7f51", "\u60c5\u6b32",
					"\u5168\u5957\u7f8e\u5973", "\u7fa4\u5978", "\u7fa4\u4ea4", "\u4eba\u59bb\u5c0f\u8bf4",
					"\u8089\u68d2", "\u8089\u5c44", "\u8089\u6d1e", "\u8089\u7f1d", "\u8089\u6839", "\u8089\u68cd",
					"\u8089\u58f6", "\u8089\u51fb", "\u8089\u830e", "\u8089\u5177", "\u8089\u95e8", "\u8089\u4e18",
					"\u8089\u5708", "\u8089\u4f53\u4ea4\u878d", "\u8089\u81c0", "\u8089\u7a74", "\u8089\u82bd",
					"\u4e73fan", "\u4e73\u623f", "\u4e73\u4ea4", "\u4e73\u7403", "\u4e73\u9996", "\u4e73\u6655",
					"\u8272\u60c5", "\u4e09\u7ea7\u7247", "\u6414\u7a74", "\u9a9a\u5c44", "\u9a9a\u903c",
					"\u9a9a\u6bd4", "\u9a9a\u5a4a", "\u9a9a\u8d27", "\u9a9a\u59d0\u59d0", "\u9a9a\u6d6a",
					"\u9a9a\u59b9", "\u9a9a\u6c34", "\u9a9a\u7a74", "\u9a9a\u75d2", "\u9a9a\u59ca\u59ca",
					"\u9a37\u903c", "\u9a37\u7a74", "\u8272\u7535\u5f71", "\u8272\u56fe", "\u8272\u6deb",
					"\u8272\u53cb", "\u8272\u8bf1", "\u8272\u6b32", "\u5c11\u5987\u7a74", "\u5c11\u5973\u9ad8\u6f6e",
					"\u820c\u5934\u6dfb", "\u820c\u5934\u8214", "\u5c04\u51fa\u6765", "\u5c04\u7cbe", "\u5c04\u4e73",
					"\u6d89\u6bd2", "\u6d89\u9ec4", "\u6d89\u67aa", "\u7ef3\u8650", "\u6e7f\u7a74", "\u624b\u6deb",
					"\u517d\u4ea4", "\u719f\u5973\u4ff1\u4e50\u90e8", "\u53cc\u817f\u53c9\u5f00",
					"\u53cc\u817f\u95f4\u7684\u7981\u5730", "\u723d\u7535\u5f71", "\u723d\u7247", "\u79c1\u5bc6\u5904",
					"\u6dfb\u903c", "\u6dfb\u4f60\u4e0b\u9762", "\u6dfb\u9634", "\u8214xue", "\u8214\u903c",
					"\u8214\u4fbf", "\u8214\u904d", "\u8214\u809b", "\u8214\u82b1\u82de", "\u8214\u5976",
					"\u8214\u5f04", "\u8214\u6279", "\u8214\u8210", "\u8214\u542e", "\u8214\u4e0b\u9762",
					"\u8214\u7a74", "\u8214\u9634", "\u5077\u7aa5", "\u5077\u62cd", "\u900f\u89c6", "\u81c0\u6d1e",
					"\u81c0\u6c9f", "\u81c0\u5b54", "\u81c0\u4e18", "\u65e0\u7801\u7247", "\u5c0f\u5c44",
					"\u5c0f\u7535\u5f71", "\u5c0f\u6d1e", "\u5c0f\u59d0", "\u5750\u53f0", "\u5c0f\u7a74",
					"\u5c0f\u59e8\u5b50\u7a74", "\u6027\u7231", "\u6027\u5427", "\u6027\u4f34\u4fa3",
					"\u6027\u7535\u5f71", "\u6027\u670d\u52a1", "\u6027\u670d\u52a1\u5de5\u4f5c\u8005", "\u6027\u611f",
					"\u6027\u9ad8\u6f6e", "\u6027\u864e", "\u6027\u4ea4", "\u6027\u6559\u5b98",
					"\u6027\u5f00\u653e\u7684", "\u6027\u5f00\u653e\u4ff1\u4e50\u90e8", "\u6027\u5974",
					"\u6027\u8650\u5f85", "\u6027\u542f\u8499\u8001\u5e08", "\u6027\u5668", "\u6027\u8272",
					"\u6027\u8272\u793e\u533a", "\u6027\u4e8b", "\u6027\u5b66\u6559\u6388", "\u6027\u6e38\u620f",
					"\u6027\u53cb\u8c0a", "\u6027\u6b32", "\u7a74\u6d1e", "\u7a74\u53e3", "\u7a74\u91cc",
					"\u7a74\u524d\u5ead", "\u7a74\u8089", "\u7a74\u7a74", "\u7a74\u6deb", "\u4e9a\u6d32\u8272\u56fe",
					"\u4e9e\u6d32bt", "\u4e9e\u6d32\u5716\u5340", "\u9633\u5177", "\u9633\u7269", "\u6447\u5934\u4e38",
					"\u591c\u573a\u517c\u804c", "\u591c\u573a\u5973\u6a21\u7279", "\u591c\u573a\u62db\u8058",
					"\u591c\u573a\u76f4\u62db", "\u591c\u60c5", "\u591c\u603b\u4f1a\u516c\u5173",
					"\u591c\u603b\u4f1a\u6a21\u7279", "\u591c\u603b\u4f1a\u62db\u8058", "\u4e00\u591c\u60c5",
					"\u9634chun", "\u9634dao", "\u9634di", "\u9634\u58c1", "\u9634\u90e8", "\u9634\u7eaf",
					"\u9634\u5507", "\u9634\u9053", "\u9634\u8482", "\u9634\u961c", "\u9634\u6838", "\u9634\u6237",
					"\u9634\u62a4", "\u9634\u830e", "\u9634\u6bdb", "\u9634\u4e18", "\u9634\u6c34", "\u9634\u7a74",
					"\u9670\u90e8", "\u9670\u5507", "\u9670\u9053", "\u9670\u8482", "\u9670\u6838", "\u9670\u6236",
					"\u9670\u6237", "\u9670\u830e", "\u9670\u8396", "\u9670\u6bdb", "\u9670\u7a74", "\u5a6c\u6c34",
					"\u6debb", "\u6deb\u66b4", "\u6deb\u5c44", "\u6deb\u903c", "\u6deb\u4f20", "\u6deb\u5507",
					"\u6deb\u8361", "\u6deb\u8569\u5c11\u5a66", "\u6deb\u8569\u4e17\u5bb6", "\u6deb\u8569\u5b55\u5a66",
					"\u6deb\u9053", "\u6deb\u7535\u5f71", "\u6deb\u6d1e", "\u6deb\u5987", "\u6deb\u68cd",
					"\u6deb\u79fd\u8bcd\u8bed", "\u6deb\u5978", "\u6deb\u95f4\u9053", "\u6deb\u53eb", "\u6deb\u6d6a",
					"\u6deb\u4e71\u7535\u5f71", "\u6deb\u4e82", "\u6deb\u7f8e\u8d34\u56fe", "\u6deb\u59b9",
					"\u6deb\u9761", "\u6deb\u6c11", "\u6deb\u9b54\u821e\u4f1a", "\u6deb\u7537", "\u6deb\u5a18",
					"\u6deb\u5973", "\u6deb\u8650", "\u6deb\u7247", "\u6deb\u59bb", "\u6deb\u60c5\u5973\u6559\u5e08",
					"\u6deb\u60c5\u8d34\u56fe", "\u6deb\u8272", "\u6deb\u8272\u7f51\u7ad9", "\u6deb\u58f0",
					"\u6deb\u517d", "\u6deb\u517d\u5b66\u56ed", "\u6deb\u672f\u70bc\u91d1\u58eb", "\u6deb\u6c34",
					"\u6deb\u8d34\u56fe", "\u6deb\u56fe", "\u6deb\u81c0", "\u6deb\u7a74", "\u6deb\u6db2",
					"\u6deb\u9634", "\u6deb\u5f71", "\u6deb\u5f71\u7247", "\u6deb\u5f71\u9662", "\u6deb\u6b32",
					"\u6deb\u6c41", "\u6709\u7801\u7247", "\u6709\u78bc", "\u5e7cb", "\u5e7c\u903c", "\u5e7c\u4ea4",
					"\u5e7c\u5973", "\u5e7c\u7a74", "\u8bf1\u60d1\u7535\u5f71", "\u8bf1\u60d1\u89c6\u9891",
					"\u8bf1\u5978", "\u8bf1\u4eba\u53cc\u5cf0", "\u7389\u5973\u5439\u7bab", "\u7389\u84b2\u56e2",
					"\u7389\u7a74", "\u6b32\u751f\u6b32\u6b7b", "\u63f4\u4ea4", "\u81ea\u6170",
					"\u6700\u65b0\u9ec4\u7ad9", "\u6700\u6deb\u5b98\u5458", "\u4f5c\u7231", "\u505aai", "\u505a\u7231",
					"\u505a\u611b", "\u505a\u9e21", "\u65e5\u903c", "G\u70b9\u9ad8\u6f6e", "H\u52a8\u6f2b",
					"H\u6f2b\u753b", "P\u773c", "SM", "\u5c44", "\u7378\u4ea4", "\u5305\u76ae", "\u907f\u5b55\u5957",
					"\u64cd\u5c44", "\u64cd\u86cb", "\u64cd", "\u8d85\u7ea7\u6027\u8650", "\u6210\u4eba\u4ea4\u53cb",
					"\u6210\u4eba\u4e66\u5e93", "\u6210\u4eba\u56fe", "\u6210\u4eba\u7528\u54c1", "\u81ed\u903c",
					"\u5904\u5973\u819c", "\u5904\u5973\u7ec8\u7ed3\u8005", "\u5e8a\u4e0a\u731b\u7537",
					"\u5439\u6c14\u5a03\u5a03", "\u6fc0\u60c5\u966a\u804a", "\u9e21\u516b", "\u9e21\u628a",
					"\u9e21\u5978", "\u5978\u5c38", "\u5978\u5e7c", "\u6027\u4ea4\u6613", "\u6027\u7ecf\u9a8c",
					"\u6027", "\u6027\u9a9a\u6270", "\u6deb", "\u4e60\u8fd1\u5e73", "\u674e\u6e90\u6f6e",
					"\u674e\u514b\u5f3a", "\u653b\u51fb\u515a\u653f", "\u653b\u51fb\u5171\u515a", "\u5171\u532a",
					"\u7368\u7acb\u81fa\u7063", "\u53f0\u72ec", "\u7586\u72ec", "\u65b0\u7586\u72ec\u7acb",
					"\u53cd\u5171", "\u5206\u88c2\u56fd\u5bb6", "\u53cd\u653f\u5e9c", "\u53cd\u52a8",
					"\u53cd\u9769\u547d", "\u53cd\u534e", "\u53cd\u53f3\u9898\u6750", "\u53cd\u4e2d\u6e38\u884c",
					"\u85cf\u72ec", "\u85cf\u7368", "\u897f\u85cf\u7368\u7acb", "\u897f\u85cf\u6d41\u4ea1\u653f\u5e9c",
					"K\u7c89", "\u672c\u62c9\u767b", "\u51b0\u6bd2", "\u75c5\u6bd2\u8425\u9500", "\u50ac\u60c5\u836f",
					"\u76d7\u7a83", "\u76d7\u53d6", "\u4e1c\u7a81", "\u52a8\u4e71", "\u52d5\u4e71", "\u6bd2\u54c1",
					"\u767c\u7968", "\u6cd5lun\u529f", "\u6cd5\u8f6e", "\u6cd5\u8f6e\u5927\u6cd5", "\u6cd5\u8f6e\u529f",
					"\u6cd5\u8f2a\u529f", "\u4eff54", "\u4eff64", "\u4eff\u516d\u56db", "\u4eff\u4e94\u56db",
					"\u4eff\u771f\u5047\u949e", "\u4eff\u771f\u67aa", "\u9ad8\u85aa\u65e5\u7ed3", "\u5047\u5e01",
					"\u5047\u949e", "\u5047\u94b1", "\u4e70\u5356\u67aa\u652f", "\u4e70\u67aa", "\u5356\u67aa",
					"\u67aa\u652f\u5f39\u836f", "\u7a83\u542c", "\u7a83\u542c\u5668", "\u7a83\u542c\u5668\u6750",
					"\u552e\u67aa", "\u53cc\u7ba1\u7acb\u5f0f\u730e\u67aa", "\u53cc\u7ba1\u730e\u67aa",
					"\u5c0f\u53e3\u5f84\u6b65\u67aa", "\u8bc1\u4ef6\u529e\u7406", "\u81ea\u5236\u67aa",
					"\u81ea\u5236\u624b\u67aa", "\u67aa", "\u6d77\u6d1b\u56e0", "\u9ab0\u5b9d", "FaLunGong",
					"Fa Lun Gong", "FLG", "\u64cd", "\u64cd\u4f60\u5988", "\u64cd\u4f60\u5976\u5976",
					"\u5e72\u4f60\u5a18", "\u4ed6\u5988\u7684", "\u6211\u64cd", "\u65e5\u4f60\u5988", "fuck",
					"\u64cd\u5c3c\u5988", "\u5e79\u4f60\u5a18", "\u903c\u6837", "\u8349\u903c", "\u8349\u4f60\u5988",
					"\u8349\u4f60\u5417", "\u8349\u6b7b", "\u8349\u4ed6", "\u8349\u5979", "\u8361\u5987", "\u72d7b",
					"\u72d7\u64cd", "\u72d7\u5375\u5b50", "\u8d31\u903c", "\u8d31\u6bd4", "\u8d31\u8d27",
					"\u8d31\u4eba", "\u4f60\u5988", "\u9760", "\u50bbB", "\u50bb\u903c" };
		} catch (Exception e) {
			// If building the list fails, words stays null and passWords cannot filter names.
			e.printStackTrace();
		}
	}
}
