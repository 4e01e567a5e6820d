/*
 * Builds Message objects from numeric command ids. The single instance is constructed on the first
 * getInstance call and reads /assets/command.xml from the class path with SAX. It maps the id
 * attribute of each bean element to the class named in its class attribute, and create makes a new
 * object from that map on each call. The map is static, but the constructor replaces it before
 * loading, so each rebuilt factory starts from an empty map. The instance registers with
 * HunterMain for release on exit.
 */
package com.alnetix.frame.message;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 根据命令字创建Message
 */
public class MessageFactory implements ObjectRelease
{
	// 单例模式
	private static MessageFactory messageManager = null;

	private static Map<String, Class<?>> commandMap = new HashMap<String, Class<?>>();

	private MessageFactory()
	{
		commandMap = new HashMap<String, Class<?>>();
		load();
	}

	public static MessageFactory getInstance()
	{
		if(messageManager == null)
		{
			messageManager = new MessageFactory();
			HunterMain.addRelease(messageManager);
		}
		return messageManager;
	}

	public Message create(int command)
	{
		// 根据命令字新建Message，不同模块的Message继承了Message
		Message message = null;

		try
		{
			// Keys are decimal strings, so command 2001 reads the entry "2001". An unknown
			// command, a class without an accessible no-arg constructor, or a class that is not a
			// Message is printed, and null is returned.
			Class<?> clazz = commandMap.get(String.valueOf(command));
			message = (Message)clazz.newInstance();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return message;
	}

	/**
	 * 加载装载Message对象xml配置文件
	 */
	public void load()
	{
		// load adds to the current map without clearing it, so calling it again puts the same ids
		// again.
		InputStream input = null;
		try
		{
			final ClassLoader loader = this.getClass().getClassLoader();
			input = this.getClass().getResourceAsStream("/assets/command.xml");

			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			parser.parse(input, new DefaultHandler()
			{
				public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
				{
					if(qName.equals("message"))
					{
					}
					else if(qName.equals("bean"))
					{
						try
						{
							// A bean whose class fails to load is printed and skipped; when an id
							// repeats, the last class read is kept.
							String id = attributes.getValue("id");
							String classStr = attributes.getValue("class");
							Class<?> clazz = loader.loadClass(classStr);
							commandMap.put(id, clazz);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(input != null)
			{
				try
				{
					input.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}

	}
	@Override
	public void onRelease()
	{
		messageManager = null;
        // After release, create returns null until getInstance builds the factory again, which
        // loads into a fresh map.
        commandMap = null;
	}
}
