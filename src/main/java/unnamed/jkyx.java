/*
 * Shows one fixed multi-line text notice three times in a row as long-duration Android toasts. The
 * caller supplies the Context, and nothing is stored between calls, so each call repeats the full
 * sequence.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Holds no state; its only member is the static method below, which callers reach through the
 * class name.
 */
public class jkyx {

    /**
     * Has a return type, so it is an ordinary static method despite sharing the class name, not a
     * constructor. The context must be non-null, and Toast.makeText needs a thread with a Looper,
     * normally the main thread.
     */
    public static void jkyx(Context context){
        // The text uses \r\n line breaks and space padding to lay out rows and columns, so
        // changing any segment's spacing shifts that layout. The literal is identical in all three
        // calls.
        Toast.makeText(context, "   " + "\u846b\u82a6\u4fa0\u4e09\u697c\u3010ABC\u3011\u661f\u5149\uff08\u7834\u89e3\uff09\uff01\r\n"+
                "                     "+"www.huluxia.com\r\n"+
          "  \u9002                              \u5173                              \u5b66\r\n"+
                                "  \u5f53                              \u6ce8                              \u4e60\r\n"+
                                "  \u6e38                              \u661f                              \u5de5\r\n"+
                "  \u620f                              \u5149                              \u4f5c\r\n"+
                "  \u52ff                              \u66f4                              \u653e\r\n"+
                "  \u6c89                              \u591a                              \u7b2c\r\n"+
                "  \u8ff7                              \u7834                              \u4e00\r\n"+
                "  \uFF01                              \u89e3                              \uFF01  ",   Toast.LENGTH_LONG).show();
        // The toast service queues toasts and shows them one after another, so this identical
        // second call keeps the notice on screen for about another long period.
        Toast.makeText(context, "   " + "\u846b\u82a6\u4fa0\u4e09\u697c\u3010ABC\u3011\u661f\u5149\uff08\u7834\u89e3\uff09\uff01\r\n"+
                "                     "+"www.huluxia.com\r\n"+
                "  \u9002                              \u5173                              \u5b66\r\n"+
                "  \u5f53                              \u6ce8                              \u4e60\r\n"+
                "  \u6e38                              \u661f                              \u5de5\r\n"+
                "  \u620f                              \u5149                              \u4f5c\r\n"+
                "  \u52ff                              \u66f4                              \u653e\r\n"+
                "  \u6c89                              \u591a                              \u7b2c\r\n"+
                "  \u8ff7                              \u7834                              \u4e00\r\n"+
                "  \uFF01                              \u89e3                              \uFF01  ",   Toast.LENGTH_LONG).show();
        // Third and last copy, so the notice stays visible for about three long periods in total;
        // removing a call shortens this by one period.
        Toast.makeText(context, "   " + "\u846b\u82a6\u4fa0\u4e09\u697c\u3010ABC\u3011\u661f\u5149\uff08\u7834\u89e3\uff09\uff01\r\n"+
                "                     "+"www.huluxia.com\r\n"+
                "  \u9002                              \u5173                              \u5b66\r\n"+
                "  \u5f53                              \u6ce8                              \u4e60\r\n"+
                "  \u6e38                              \u661f                              \u5de5\r\n"+
                "  \u620f                              \u5149                              \u4f5c\r\n"+
                "  \u52ff                              \u66f4                              \u653e\r\n"+
                "  \u6c89                              \u591a                              \u7b2c\r\n"+
                "  \u8ff7                              \u7834                              \u4e00\r\n"+
                "  \uFF01                              \u89e3                              \uFF01  ",   Toast.LENGTH_LONG).show();
    }

}
