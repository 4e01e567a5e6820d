/*
 * Static and instance checks that classify characters as CJK ideographs, ASCII letters or digits,
 * plus blank-string filtering.
 */
package com.alnetix.game.gj.tool;

/**
 * 字符串常用小工具
 *
 */
public class TextServiceImpl {
	private String dirtyFilter(String text){
	       try {
	    	   String text_filter = "";
	           if (text == null || text.trim().length() == 0) {
	               return text_filter;
	           }
	       } catch (Exception ex) {
	    	   
	       }
		return text; 
    }
	/**
	* 获取字符串长度  中文为2 其他为1
	*/
    public static int getLength(String text) {
    	// An ideograph counts 2 and an ASCII letter or digit counts 1. Any other character,
    	// including a space, makes the whole result -1; "ab中" gives 4.
    	int k = 0;
        for(int i=0;i<text.length();i++)
        {
        	String temp = ""+text.charAt(i);
        	if (isChinese(temp)){
        		k = k + 2;
        	}else if (isLetters(temp) || isDigital(temp)){
        		k = k + 1;
        	}else {
        		return -1;
        	} 	
        }
    	return k;
    }
	/**
    * 是否是中文
    */
	public static boolean isChinese(String text){
		boolean isc = true;
		for(int i=0;i<text.length();i++)
       	{
       		// An empty string passes this test, since the loop never runs.
       		if (text.charAt(i) < 0x4E00 || text.charAt(i) > 0x9FA5)
       		{
       			isc = false;
       			break;
       		}
       	}
       	return isc;
      }
	/**
    * 是否包含数字
    * true：包含一个(含)以上数字
    * false：不包含数字
    */
	public static boolean isDigital(String text){
		boolean can = false;
		for(int i=0;i<text.length();i++) {
			if ('0'<=text.charAt(i) && text.charAt(i)<='9'){
				can = true;
				break;
			}
		}
	    return can;
    }

	/**
    * 是否包含英文字符
    * true：包含一个(含)以上字符
    * false：不包含字符
    */
	public static boolean isLetters(String text){
		boolean can = false;
		// Only ASCII a to z and A to Z count; letters from other alphabets do not.
		for(int i=0;i<text.length();i++) {
			if ('a'<=text.charAt(i) && text.charAt(i)<='z'){
				can = true;
				break;
			}
			if ('A'<=text.charAt(i) && text.charAt(i)<='Z'){
				can = true;
				break;
			}
		}
		return can;
	}

	/**
    * 空或只含空格的字符串返回空串，否则原样返回
    */
	public String filterText(String text){
		// Blank input becomes ""; anything else goes through dirtyFilter, which returns it
		// unchanged.
		if (text==null || text.trim().length()==0) {
			text = "";
		}else{
			text = dirtyFilter(text);
		}
	   return text;
	}
	/**
    * 是否是中文，字符，数字
    * true：只包含数字，汉字，字母
    * false：包含除数字，汉字，字母以外的字符
    */
	public boolean isChLD(String text){
		boolean can = true;
		// Each character is tested on its own, and an empty string returns true.
		for(int i=0;i<text.length();i++) {
			String temp = ""+text.charAt(i);
			if (isChinese(temp) || isLetters(temp)|| isDigital(temp)){

			}else {
				can = false;
				break;
			}
		}
		return can;
	}
	/**
    * 是否包含字符串非法字符，客户端不做检查，始终返回false
    */	
	public boolean isFilter(String text){
	   // Whatever the input, including null, the result is false.
	   try{
	      if(text!=null){
	          text.trim().length();
	      }
	   }catch(Exception ex){
	   }
	   return false;
	}
}
