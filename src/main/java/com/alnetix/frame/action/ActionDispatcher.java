/*
 * Routes incoming messages to Action classes by command id. The single instance is built on the
 * first getInstance call. It reads /assets/action.xml from the class path with SAX and maps the id
 * attribute of each bean element to the class named in its class attribute. dispatcher then
 * creates a new Action from that map for each message and runs it. The instance registers with
 * HunterMain, and after release the next getInstance rebuilds it and reads the file again.
 */
package com.alnetix.frame.action;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.message.Message;
import com.alnetix.game.gj.debug.LogInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ActionDispatcher implements ObjectRelease
{
	private static ActionDispatcher dispatcher;
	private Map<String,Class<?>> actionMap = new HashMap<String,Class<?>>();

	public static ActionDispatcher getInstance()
	{
		if(dispatcher == null)
		{
			dispatcher = new ActionDispatcher();
			// If HunterMain's release list does not exist yet or has been released, this
			// registration is dropped without notice.
			HunterMain.addRelease(dispatcher);
		}
		return dispatcher;
	}

	private ActionDispatcher()
	{
		init();
	}

	private void init()
	{
		InputStream input = null;
		try
		{
			final ClassLoader loader = this.getClass().getClassLoader();
			input = this.getClass().getResourceAsStream("/assets/action.xml");

			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			parser.parse(input, new DefaultHandler()
			{
				public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
				{
					// Action elements add nothing; only bean elements create entries.
					if(qName.equals("action"))
					{
					}
					else if(qName.equals("bean"))
					{
						try
						{
							// A bean whose class cannot be loaded is printed and skipped; when an
							// id repeats, the last class read is kept.
							String id = attributes.getValue("id");
							String classStr = attributes.getValue("class");
							Class<?> clazz = loader.loadClass(classStr);
							actionMap.put(id, clazz);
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

	public void dispatcher(Message message)
	{
		try
		{
			// Keys are decimal strings, so command 1001 looks up "1001". An unknown id gives null,
			// and the resulting exception is caught and logged with the command id. The string
			// returned by execute is discarded.
			String commandId = String.valueOf(message.getCommandId());
			Action action = (Action)actionMap.get(commandId).newInstance();
			action.execute(message);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogInfo.println("dispatcher - error: " + message.getCommandId());
		}
	}

	@Override
	public void onRelease()
	{
		actionMap = new HashMap<String,Class<?>>();
		dispatcher = null;
	}
}
