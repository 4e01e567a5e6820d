/*
 * Sends blocking HTTP GET and POST requests through HttpURLConnection and returns the whole
 * response body as a string, or null when a step fails. sendGet builds a URL-encoded query from a
 * map and appends it to the address. The sentPost overloads all lead into the four-argument form,
 * which writes a raw body in the given charset, defaulting to UTF-8 with no extra headers. Both
 * paths apply one timeout constant to connecting and reading, and both read the response in a loop
 * until end of stream into an in-memory buffer.
 */
package com.alnetix.frame.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** http工具 */
public class HttpUtils {
	/**超时时间*/
	private static final int TIME_OUT=5;

	/**
	 * 发送get
	 * @param url 地址
	 * @param params 参数
	 * @return 结果
	 */
	public static String sendGet(String url,Map<String, String> params) {
		// A null map or address returns null before any connection; an empty map still proceeds
		// and leaves a bare '?' or '&' on the address.
		if(params==null || url==null){
			return null;
		}
		//参数
		StringBuilder param = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (param.length() > 0) {
				param.append('&');
			}

			String key = entry.getKey();
			String value = "";
			try {
				// Only values are percent-encoded here, with spaces becoming '+'.
				value = URLEncoder.encode(entry.getValue(), "UTF-8");
			} catch (UnsupportedEncodingException ignored) {
			}

			param.append(key).append('=').append(value);
		}

		if (url.lastIndexOf('?') != -1) {
			//有参数部分
			url += '&' + param.toString();
		} else {
			url += '?' + param.toString();
		}
		HttpURLConnection connection =null;
		String result = null;
		// Any exception in this block, including a timeout or an error status raised by
		// getInputStream, is swallowed and leaves result null.
		try {
			connection = (HttpURLConnection)new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("GET");
			//超时时间
			connection.setConnectTimeout(TIME_OUT*1000);
			connection.setReadTimeout(TIME_OUT*1000);
			//读取响应
			InputStream stream = connection.getInputStream();
			byte[] buffer = new byte[1024];
			// Reads up to 1024 bytes per call until -1 signals end of stream, so a body of any
			// length is collected.
			int readLength = stream.read(buffer,0,1024);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			while (readLength != -1){
				bos.write(buffer, 0, readLength);
				readLength = stream.read(buffer,0,1024);
			}
			result = new String(bos.toByteArray(),"UTF-8");
			bos.close();

		} catch (Exception e) {
		} finally{
			// Runs on success and failure alike, so the connection is released either way.
			if(connection != null) {
				connection.disconnect();
			}
		}
        return result;
	}


	/**
	 * 发送post
	 * @param urlStr 地址
	 * @param parameter 请求参数
	 * @return 结果
	 */
	public static String sentPost(String urlStr, String parameter) {
		return sentPost(urlStr, parameter, "UTF-8", null);
	}

	/**
	 * 发送post
	 * @param urlStr 地址
	 * @param parameter 请求参数
	 * @param charEncode 编码
	 * @return 结果
	 */
	public static String sentPost(String urlStr, String parameter,String charEncode) {
		return sentPost(urlStr, parameter, charEncode,null);
	}

    /**
     * 发送post
     * @param urlStr 地址
     * @param parameter 请求参数
     * @param charEncode 编码
     * @param requestProperties 请求属性
     * @return 结果
     */
 	public static String sentPost(String urlStr, String parameter,String charEncode, Map<String, String> requestProperties) {
 	    // Each failing step returns null at once, so callers cannot tell a bad address from a
 	    // network or encoding error.
 	    URL url;
 	    try {
 	        url = new URL(urlStr);
 	    } catch (MalformedURLException e) {
 	        return null;
 	    }
 	    HttpURLConnection conn;
 	    try {
			conn = (HttpURLConnection)url.openConnection();
			if (conn == null) {
				return null;
			}
 	    } catch (IOException e) {
 	        return null;
 	    }
 	    conn.setDoOutput(true);
 	    conn.setConnectTimeout(TIME_OUT*1000);
 	    conn.setReadTimeout(TIME_OUT*1000);
 	    
 	    OutputStream out = null;
 	    InputStream in = null;
 	    ByteArrayOutputStream bos = null;
 	    conn.setDoOutput(true);
 	    // Bypasses any cached response so each post reaches the server.
 	    conn.setUseCaches(false);
 	    try {
 	        conn.setRequestMethod("POST");
 	    } catch (ProtocolException e) {
 	        return null;
 	    }
 	    //配置自定义配置项
 	   if (requestProperties != null) {
           // addRequestProperty adds another value to a header already present instead of
           // replacing it; all headers must be set before getOutputStream, which opens the
           // connection.
           for (Map.Entry<String, String> entry : requestProperties.entrySet()) {
               conn.addRequestProperty(entry.getKey(), entry.getValue());
           }
       }

        try {
 	        out = conn.getOutputStream();
 	    } catch (IOException e) {
 	        return null;
         }
 	    try {
 	        // The parameter string is sent exactly as given, so the caller supplies any form or
 	        // JSON encoding.
 	        out.write(parameter.getBytes(charEncode));
 	    } catch (UnsupportedEncodingException e) {
 	        return null;
 	    } catch (IOException e) {
 	        return null;
         }
        int iFix;
 	    try {
        	out.flush();
        	out.close();
			in = conn.getInputStream();
        	// available() only sizes the read buffer: 300 bytes already buffered gives a 300-byte
        	// buffer, and 0 falls back to 1024; the loop below still reads to end of stream.
        	iFix = in.available();
        	if(iFix==0){
        	    iFix=1024;
        	}
 	    } catch (IOException e1) {
 	        return null;
 	    }
        byte[] buffer = new byte[iFix];
        int readLength;
        try {
 	        readLength = in.read(buffer,0,iFix);
 	    } catch (IOException e1) {
 	        return null;
 	    }
 	    bos = new ByteArrayOutputStream();
 	    while (readLength != -1){
 	        bos.write(buffer, 0, readLength);
 	        try {
 	            readLength = in.read(buffer,0,iFix);
 	        } catch (IOException e1) {
 	            return null;
 	        }
 	    }
 	    try {
 	        // The charset that encoded the request also decodes the response.
 	        return new String(bos.toByteArray(),charEncode);
         } catch (UnsupportedEncodingException e1) {
 	        		return null;
 	    } finally {
 	        if (conn != null) {
 	           conn.disconnect();
            }
			if(bos!=null){
				try {
					bos.close();
				} catch (IOException ignored) {
				}
			}
         }
     }
 	
 	/**
     * 发送post
     * @param urlStr 地址
     * @param parameter 请求参数
     * @param requestProperties 请求属性
     * @return 结果
     */
 	public static String sentPost(String urlStr, String parameter,Map<String, String> requestProperties) {
 	    return sentPost(urlStr,parameter,"UTF-8",requestProperties);
 	}

}
