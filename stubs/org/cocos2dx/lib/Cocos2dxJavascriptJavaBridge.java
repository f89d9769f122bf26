package org.cocos2dx.lib;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Cocos2d-x script bridge (the engine is not rebuilt here). There is no script
 * engine: each string it is asked to evaluate is kept, in order, and logged, so a run can read what
 * the game's script would receive.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> evaluated = new CopyOnWriteArrayList<>();

    public static void evalString(String value) {
        evaluated.add(value);
        Log.d("Cocos2dxJavascriptJavaBridge", "evalString: " + value);
    }
}
