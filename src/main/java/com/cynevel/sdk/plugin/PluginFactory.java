package com.cynevel.sdk.plugin;

import android.content.Context;
import android.util.Xml;

import com.cynevel.sdk.constants.Constants;
import com.cynevel.sdk.utils.SGDebug;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the plug-in config (type -> class name) and the application listener config from assets,
 * and creates plug-ins by type.
 */
public class PluginFactory {
	private static final PluginFactory instance = new PluginFactory();
	private final Map<Integer, String> mPluginMap = new HashMap<Integer, String>();

	public static PluginFactory getInstance() {
		return instance;
	}

	/**
	 * The given attributes of each element with the given tag, in file order. An unreadable file
	 * gives what was read before the error.
	 */
	private static List<String[]> readElements(Context context, String path, String tag, String... attributes) {
		List<String[]> elements = new ArrayList<String[]>();
		try (InputStream in = context.getAssets().open(path)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && tag.equals(parser.getName())) {
					String[] values = new String[attributes.length];
					for (int i = 0; i < attributes.length; i++) {
						values[i] = parser.getAttributeValue(null, attributes[i]);
					}
					elements.add(values);
				}
			}
		} catch (Exception e) {
			SGDebug.print_w("can't read " + path + ": " + e);
		}
		return elements;
	}

	public synchronized void loadPluginConfig(Context context) {
		mPluginMap.clear();
		for (String[] plugin : readElements(context, Constants.PATH_SG_PLUGIN_CONFIG, "plugin", "type", "name")) {
			try {
				mPluginMap.put(Integer.valueOf(plugin[0].trim()), plugin[1].trim());
			} catch (Exception e) {
				SGDebug.print_w("bad plugin entry: " + plugin[0] + " " + plugin[1]);
			}
		}
	}

	public List<String> loadApplicationConfig(Context context) {
		List<String> classNames = new ArrayList<String>();
		for (String[] application : readElements(context, Constants.PATH_SG_APPLICATION_CONFIG, "application", "name")) {
			classNames.add(application[0]);
		}
		return classNames;
	}

	/**
	 * A new instance of the class configured for the type; null when none is configured or it
	 * can't be created.
	 */
	public synchronized Object initPlugin(int type) {
		String className = mPluginMap.get(type);
		if (className == null) {
			return null;
		}
		try {
			return Class.forName(className).newInstance();
		} catch (Exception e) {
			SGDebug.print_w("can't create plugin " + type + " " + className + ": " + e);
			return null;
		}
	}
}
