/*
 * Main game activity: it forwards each lifecycle callback to the SDKModel singleton, builds the
 * screen by placing SDKModel's main view into the FrameView of the gj_main layout, and keeps a
 * static instance for other code to reach. A main-thread Handler runs work posted through
 * addMessage using one shared HandlerCallBack. Singletons register through addRelease into a
 * static list created in onCreate. Exit_Game posts the exit, which releases them in reverse order,
 * clears the static fields and ends the process. The progressDialog field backs the showLoad and
 * hideLoading spinner.
 */
package com.alnetix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.db.DBTool;
import com.alnetix.game.gj.module.sdk.SDKModel;
import com.alnetix.game.gj.sdk.MySDK;
import com.alnetix.game.gj.view.FrameView;
import com.alnetix.game.gj.view.ViewUnit;

import java.util.ArrayList;
import java.util.List;

import unnamed.jkyx;

public class HunterMain extends Activity
{
    /**
     * Set in onInitActivity and cleared in exit; the lock-polling thread in onReset reads it.
     */
    public static HunterMain instance = null;

    public ProgressDialog progressDialog;
    public FrameView frameView = null;
    private Handler handle;
    private HandlerCallBack handlerCallBack;

    /**
     * Set true at the start of exit and reset in onCreate.
     */
    public static boolean isExiting;
    private boolean isPause;

    /**
     * Null before onCreate and after exit; while it is null, addRelease ignores registrations.
     */
    private static List<ObjectRelease> releaseList;
    public static void addRelease(ObjectRelease release)
    {
        if(releaseList == null)
            return;
        releaseList.add(release);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        jkyx.jkyx(this);
        isExiting = false;
        // Created before onInitActivity, so singletons built during initialisation can register
        // for release.
        releaseList = new ArrayList<ObjectRelease>();
        ToolSystem.getInstance().setHttpOnMain();
        onInitActivity(savedInstanceState);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                if(frameView != null)
                    frameView.checkBackEvent();
                break;
        }
        // False is returned for every key, so none is reported as consumed; a back press is only
        // passed to frameView when one exists.
        return false;
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        // Marks the pause, so the next onResume runs the lock check in onReset.
        isPause = true;
        SDKModel.getInstance().onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        SDKModel.getInstance().onResume();
        onReset();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        SDKModel.getInstance().onStop();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        SDKModel.getInstance().onStart();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The superclass sees the result only when SDKModel's handler returns true.
        boolean bResult = SDKModel.getInstance().onActivityResult(requestCode, resultCode, data);
        if(bResult)
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        // The spinner is dismissed before the SDK and the activity are torn down.
        hideLoading();
        SDKModel.getInstance().onDestroy();
        super.onDestroy();
    }
    private void onReset()
    {
        if(isPause)
        {
            if(ToolSystem.getInstance().isPhoneLock(this))
            {
                // poll until the screen is unlocked
                new RunHandler(2000, new RunListener()
                {

                    @Override
                    public void dealEvent()
                    {

                    }

                    @Override
                    public boolean isReturn()
                    {
                        // Runs on the RunHandler thread and reads the static instance, not the
                        // enclosing activity.
                        return !ToolSystem.getInstance().isPhoneLock(instance);
                    }
                });
            }
            // Cleared whether or not the phone was locked, so the check runs once per pause.
            isPause = false;
        }
    }
    private void onInitActivity(Bundle savedInstanceState)
    {
        // The static instance is set before any initialisation, so everything called below can
        // reach the activity through it.
        instance = this;
        isPause = false;
        AppData.initViewSize(this);
        SDKModel.getInstance().onCreate(savedInstanceState);
        setContentView(R.layout.gj_main);

        // The view can only be found after setContentView has inflated gj_main.
        frameView = (FrameView)findViewById(R.id.frameView);
        // The handler is built before the views and the SDK are initialised, because addMessage
        // uses handle without a null check.
        createHandler();
        initView(savedInstanceState);
        MySDK.getInstance().init(this);
    }
    private void initView(Bundle savedInstanceState)
    {
        SDKModel.getInstance().initView(savedInstanceState);
        setMainView();
    }
    public void setMainView()
    {
        changeCurScene(getMainView());
    }
    public ViewUnit getMainView()
    {
        return SDKModel.getInstance().getMainView();
    }
    public void changeCurScene(ViewUnit unit)
    {
        // A null view or a missing frameView leaves the current scene unchanged.
        if(unit != null && frameView != null)
            frameView.chanageScene(unit);
    }
    public void setHandlerCallBack(HandlerCallBack handlerCallBack)
    {
        this.handlerCallBack = handlerCallBack;
    }
    private void createHandler()
    {
        // Built once with no Looper argument, so it binds to the thread that runs onCreate, the
        // main thread, and handleMessage runs there.
        if(handle == null)
        {
            handle = new Handler()
            {
                @Override
                public void handleMessage(Message msg) {
                    handlerCallBack.callBack(msg);
                }
            };
        }
    }
    public void addMessage(int what, HandlerCallBack handlerCallBack)
    {
        // Replaces the single shared callback before queuing, so a message runs whatever callback
        // is stored when it is handled.
        setHandlerCallBack(handlerCallBack);
        Message msg = new Message();
        msg.what = what;
        handle.sendMessage(msg);
    }
    public void Exit_Game()
    {
        // The exit is posted with what 0 instead of being called directly, so it runs on the main
        // thread through the handler.
        addMessage(0, new HandlerCallBack()
        {
            @Override
            public void callBack(int what)
            {
                exit();
            }
        });
    }
    private void exit()
    {
        try
        {
            SDKModel.getInstance().logoutUser();
            isExiting = true;
            hideLoading();

            if(frameView != null)
            {
                frameView.destroyDrawingCache();
                frameView = null;
            }
            if(instance != null)
                instance = null;

            // Releases every registered singleton and nulls the list, so later addRelease calls
            // are ignored.
            removeAllInstances();

            // System.exit(0) ends the process after finish; if an earlier step throws, the
            // exception is printed and the remaining steps are skipped.
            this.finish();
            System.gc();
            System.exit(0);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    public Handler getHandle()
    {
        return handle;
    }
    public void showLoad()
    {
        // Only one spinner at a time: a call made while one is held does nothing.
        if (progressDialog != null)
            return;

        try
        {
            // Built on AppContext's activity instead of this one, and the user cannot cancel it;
            // any failure here is ignored without a message.
            progressDialog = new ProgressDialog(AppContext.getActivity());
            progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        catch (Exception e)
        {
        }
    }
    public void hideLoading()
    {
        if (progressDialog == null)
            return;

        try
        {
            progressDialog.cancel();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Cleared even when cancel throws, so the next showLoad builds a new dialog.
        progressDialog = null;
    }
    private void removeAllInstances()
    {
        try
        {
            // Walks backwards, so the most recently registered object is released first; a failing
            // onRelease is printed and does not stop the rest.
            for(int i = releaseList.size() - 1; i >= 0; i --)
            {
                try
                {
                    releaseList.get(i).onRelease();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            releaseList.clear();
            releaseList = null;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    public void addShortcut()
    {
        String id = DBTool.getInstance().readData("shortcut", null);
        // The stored marker "1" means the shortcut is added only while no "shortcut" entry exists
        // in the stored data.
        if (id == null)
        {
            ToolSystem.getInstance().addShortcut(this, R.drawable.ic_launcher, ToolSystem.getInstance().getResString(this, R.string.app_name));
            DBTool.getInstance().saveData("shortcut", "1");
        }
    }
}
