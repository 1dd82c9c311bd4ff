// Stand-in for libGDX 0.9.6 com.badlogic.gdx.utils.XmlReader (headless engine stand-in, see README).
package com.badlogic.gdx.utils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.badlogic.gdx.files.FileHandle;

/** Parses XML into elements with attributes, child elements and text. */
public class XmlReader {
	public static class Element {
		private final String name;
		private final Map<String, String> attributes = new LinkedHashMap<String, String>();
		private final List<Element> children = new ArrayList<Element>();
		private String text;

		Element(Node node) {
			name = node.getNodeName();
			NamedNodeMap attrs = node.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++) {
				Attr attr = (Attr) attrs.item(i);
				attributes.put(attr.getName(), attr.getValue());
			}
			StringBuilder text = new StringBuilder();
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child.getNodeType() == Node.ELEMENT_NODE)
					children.add(new Element(child));
				else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
					text.append(child.getNodeValue());
			}
			String trimmed = text.toString().trim();
			this.text = trimmed.isEmpty() ? null : trimmed;
		}

		public String getText() {
			return text;
		}

		/** The attribute, else the text of the first child of that name, else the default. */
		public String get(String name, String defaultValue) {
			if (attributes.containsKey(name))
				return attributes.get(name);
			Element child = getChildByName(name);
			if (child == null || child.text == null)
				return defaultValue;
			return child.text;
		}

		public String get(String name) {
			String value = get(name, null);
			if (value == null)
				throw new IllegalArgumentException(
						"Element " + this.name + " doesn't have attribute or child: " + name);
			return value;
		}

		public int getInt(String name) {
			return Integer.parseInt(get(name));
		}

		public int getInt(String name, int defaultValue) {
			String value = get(name, null);
			return value == null ? defaultValue : Integer.parseInt(value);
		}

		public float getFloat(String name) {
			return Float.parseFloat(get(name));
		}

		public float getFloat(String name, float defaultValue) {
			String value = get(name, null);
			return value == null ? defaultValue : Float.parseFloat(value);
		}

		public int getIntAttribute(String name) {
			String value = attributes.get(name);
			if (value == null)
				throw new IllegalArgumentException("Element " + this.name + " doesn't have attribute: " + name);
			return Integer.parseInt(value);
		}

		public int getIntAttribute(String name, int defaultValue) {
			String value = attributes.get(name);
			return value == null ? defaultValue : Integer.parseInt(value);
		}

		public Element getChildByName(String name) {
			for (Element child : children)
				if (child.name.equals(name))
					return child;
			return null;
		}

		public Array<Element> getChildrenByName(String name) {
			Array<Element> result = new Array<Element>();
			for (Element child : children)
				if (child.name.equals(name))
					result.add(child);
			return result;
		}

		public Array<Element> getChildrenByNameRecursively(String name) {
			Array<Element> result = new Array<Element>();
			collect(name, result);
			return result;
		}

		private void collect(String name, Array<Element> result) {
			for (Element child : children) {
				if (child.name.equals(name))
					result.add(child);
				child.collect(name, result);
			}
		}
	}

	public XmlReader() {
	}

	public Element parse(Reader reader) throws IOException {
		try {
			// This stub parses with the JDK's DOM parser, so DTDs and entities follow its rules,
			// whereas libGDX's reader is its own small parser.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			return new Element(factory.newDocumentBuilder().parse(new InputSource(reader)).getDocumentElement());
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException("Error parsing XML", e);
		} finally {
			reader.close();
		}
	}

	public Element parse(FileHandle file) throws IOException {
		return parse(new InputStreamReader(file.read(), StandardCharsets.UTF_8));
	}
}
