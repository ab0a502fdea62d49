/*
 * Encodes and decodes ISO 8583 messages from field definitions in an XML template in the app's
 * assets. loadConfig reads /Fmt/BaseCfg into message settings and each /Fmt/Common child into a
 * field attribute set stored under its bit number. The constructor stores the result in a static
 * config shared by every instance. pack writes the optional header, the message code from field 0,
 * a 64- or 128-bit bitmap and each present field in bit order. unpack reads the same layout, using
 * the configured header length. getInstance keeps one packer and rebuilds it when another template
 * path is requested.
 */
package app.packet.iso8583;

import app.iso8583.Iso8583Field;
import app.iso8583.Iso8583FieldAttr;
import app.iso8583.Iso8583Message;
import app.iso8583.Iso8583MsgAttr;

import app.packet.codec.Packer;

import android.content.Context;
import android.util.Log;

import com.dorsaza.upos.sdk.core.base.exception.CoreException;
import com.dorsaza.upos.sdk.packet.iso8583.a.a_2;
import com.dorsaza.upos.sdk.packet.iso8583.a.i_2;
import com.dorsaza.upos.sdk.packet.iso8583.exception.Iso8583Exception;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

import printer4.BaseCallback2;

public class Iso8583Packer implements BaseCallback2, Packer {
	public final static String LOG_TAG = "a";
	public static Iso8583Packer instance = null;
	public static Context appContext = null;
	/**
	 * Asset path of the template; the two-argument getInstance replaces it.
	 */
	public static String configPath = "Iso8583/8583Tpl.xml";
	public static Iso8583MsgAttr config = new Iso8583MsgAttr();

	@SuppressWarnings("unchecked")
	public static Iso8583MsgAttr loadConfig(Context context, String configPath) throws Iso8583Exception {
		Iso8583MsgAttr config = new Iso8583MsgAttr();
		InputStream inputStream = null;
		try {
			// The template is opened from the app's assets; an IOException becomes an
			// Iso8583Exception carrying its message.
			inputStream = context.getResources().getAssets().open(configPath);
		} catch (IOException e) {
			e.printStackTrace();
			throw new Iso8583Exception("0000#" + e.getMessage());
		}

		SAXReader xmlParser = new SAXReader();
		xmlParser.setEncoding("UTF-8");
		try {
			xmlParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// parser does not know these features; its defaults stay
		}
		Document document = null;
		try {
			document = xmlParser.read(inputStream);
		} catch (DocumentException e) {
			throw new Iso8583Exception("#" + e.getMessage());
		}

		// BaseCfg is required; each child is looked up by its element name, and a child whose
		// lookup returns null is skipped, not rejected.
		Element element = (Element) document.selectSingleNode("/Fmt/BaseCfg");
		if (element == null)
			throw new Iso8583Exception("0000#BaseCfg未定义");

		for (int i = 0; i < element.elements().size(); i++) {
			i_2 tag = i_2.a(element.elements().get(i).getName());
			if (tag != null) {
				tag.a(config, element.elements().get(i));
			}
		}

		element = (Element) document.selectSingleNode("/Fmt/Common");
		if (element == null) {
			throw new Iso8583Exception("0000#Common未定义");
		}
		// Each Common child is one field; every attribute on it must be recognised, else loading
		// stops with an exception naming that attribute.
		for (int i = 0; i < element.elements().size(); i++) {
			Iso8583FieldAttr fieldAttr = new Iso8583FieldAttr();
			List<Attribute> attrs = ((Element) element.elements().get(i))
					.attributes();
			for (int j = 0; j < attrs.size(); j++) {
				a_2 attrType = a_2
						.a(attrs.get(j).getName());
				if (attrType == null) {
					Log.e("noattr", attrs.get(j).getName());
					throw new Iso8583Exception(attrs.get(j)
							.getName() + "#" + "属性配置错!");
				}
				attrType.a(fieldAttr, attrs.get(j));
			}
			config.getIso8583FieldAttrs().put(fieldAttr.getBitNo(), fieldAttr);
		}
		return config;
	}

	public static synchronized Iso8583Packer getInstance(Context context)
			throws Iso8583Exception {
		// Lazy creation under the class lock: only the first call's context builds the instance,
		// and later contexts are ignored.
		if (instance == null) {
			instance = new Iso8583Packer(context);
		}
		return instance;
	}

	/**
	 * Assigning the static context and config means every existing instance sees the newly loaded
	 * template.
	 */
	public Iso8583Packer(Context context) throws Iso8583Exception {
		appContext = context;
		config = loadConfig(appContext, configPath);
	}

	public Iso8583MsgAttr getIso8583MsgAttr() {
		return config;
	}

	@Override
	public Object pack(Object inBean) throws CoreException {
		// The generic entry points only cast, so an argument of the wrong type throws
		// ClassCastException.
		return pack((Iso8583Message)inBean);
	}

	@Override
	public Object unpack(Object cbBean) throws CoreException {
		return unpack((byte[])cbBean);
	}

	public byte[] pack(Iso8583Message isoMsg) throws Iso8583Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			@SuppressWarnings("unchecked")
			HashMap<Integer, Iso8583Field> map = isoMsg.getIsoFields();
			if (isoMsg.getPackHead() != null)
				out.write(isoMsg.getPackHead());
			Iso8583Field field = map.get(0);
			if(field == null)throw new Iso8583Exception("0000#消息域属性未定义");
			out.write(field.getAttr().getSendFmt().a(isoMsg.getMsgCode().getBytes(),field.getAttr()));
			// The highest key sets the bitmap width: keys {0, 3, 70} give 70 and a 128-bit map
			// with bit 0 set, while {0, 3, 11} give 64 bits.
			int maxFieldNo = Collections.max(map.keySet());
			BitSet bitset;
			// bit 0 marks a secondary bitmap for fields above 64
			if (maxFieldNo > 64) {
				bitset = new BitSet(128);
				bitset.set(0, true);
			} else {
				bitset = new BitSet(64);
			}
			// Field n sets bit n-1, so field 3 sets bit 2; a field with null data stays out of the
			// bitmap, and field 1 is never set here because bit 0 is the secondary-bitmap flag.
			for (int i = 2; i <= maxFieldNo; i++) {
				field = map.get(i);
				if (field == null)
					continue;
				if (field.getData() != null) {
					bitset.set(i - 1);
				}
			}
			// BitSet.size() here is 64 or 128, which packBitmap and the loop below depend on to
			// produce and scan 8 or 16 bytes.
			out.write(packBitmap(bitset));
			Log.d(LOG_TAG, "size:" + bitset.size());
			// Starting at bit 1 skips the flag; each set bit i writes field i+1, encoded by its
			// type, in ascending field order.
			for (int i = 1; i < bitset.size(); i++) {
				if (bitset.get(i)) {
					field = map.get(i + 1);
					if (field == null) {
						throw new Iso8583Exception("0000#" + String.valueOf(i)	+ "域属性未定义");
					}
					if (field.getData() == null) {
						throw new Iso8583Exception("0000#打包IO数据错");
					}
					out.write(field.getAttr().getType().a(field));
				}
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw new Iso8583Exception("0000#打包IO数据错");
		}
		return out.toByteArray();
	}

	public Iso8583Message unpack(byte[] buffer) throws CoreException {
		Iso8583Message isoMsg = null;
		try {
			// Each call builds a fresh message from the shared field attributes.
			isoMsg = new Iso8583Message(config.getIso8583FieldAttrs());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		ByteArrayInputStream in = new ByteArrayInputStream(buffer);
		try {
			// The header length comes from BaseCfg; those bytes become the pack head before field
			// 0's receive format reads the message code.
			byte[] head = new byte[config.getBaseCfg().getHeadLen()];
			in.read(head);
			isoMsg.setPackHead(head);
			@SuppressWarnings("unchecked")
			HashMap<Integer, Iso8583Field> map = isoMsg.getIsoFields();
			Iso8583Field field = map.get(0);
			if(field == null)throw new Iso8583Exception("0000#消息域属性未定义");
			byte[] msgcode = field.getAttr().getRecvFmt().a(in,field.getAttr());
			isoMsg.setMsgCode(new String(msgcode));
			ByteArrayOutputStream tbuffer = new ByteArrayOutputStream();
			// The first bitmap byte is read alone because its top bit sets the size: 0xB2 is
			// 10110010, so the first char is '1' and 15 more bytes follow.
			tbuffer.write(in.read());
			// a set first bit means a secondary bitmap follows: 16 bytes in all, else 8
			byte[] bitmap;
			if (byteToBits(tbuffer.toByteArray()[0])[0] == '1') {
				bitmap = new byte[15];
			} else {
				bitmap = new byte[7];
			}
			in.read(bitmap);
			tbuffer.write(bitmap);
			bitmap = tbuffer.toByteArray();
			String bitmapStr = "";
			// The bitmap becomes a 64- or 128-character string of '0' and '1', where position i
			// stands for field i+1.
			for (int i = 0; i < bitmap.length; i++) {
				byte bitmapbyte = bitmap[i];
				bitmapStr += new String(byteToBits(bitmapbyte));
			}
			// Fields are decoded in ascending order straight from the stream, so each length must
			// come from its configured type; a set bit with no definition throws CoreException.
			for (int i = 1; i < bitmapStr.length(); i++) {
				if (bitmapStr.charAt(i) == '1') {
					Iso8583FieldAttr fieldAttr = (Iso8583FieldAttr) config.getIso8583FieldAttrs()
							.get(i + 1);
					if(fieldAttr == null)throw new CoreException(String.valueOf(i+1)+"域未定义");
					byte[] content = fieldAttr.getType().a(fieldAttr,in);
					Iso8583Field cbField = new Iso8583Field(fieldAttr,content);
					isoMsg.setBitData(i + 1, cbField);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isoMsg;
	}

	public static synchronized Iso8583Packer getInstance(Context context,
			String configPath) throws Iso8583Exception {
		// A different non-null path drops the old instance and becomes the static default, so
		// later one-argument calls use it too; a null path keeps the current template.
		if (configPath != null && !configPath.equals(Iso8583Packer.configPath)) {
			instance = null;
			Iso8583Packer.configPath = configPath;
		}
		if (instance == null)
			instance = new Iso8583Packer(context);
		return instance;
	}

	public final byte[] packBitmap(BitSet bitset) {
		// Eight bits per byte, most significant first: bit i lands in byte i/8 at position 7 -
		// i%8, so bits 0 and 2 set give a first byte of 0xA0.
		byte[] bitmap = new byte[bitset.size() / 8];
		for (int i = 0; i < bitset.size(); i++) {
			bitmap[i / 8] |= (bitset.get(i) ? 1 : 0) << (7 - i % 8);
		}
		return bitmap;
	}

	public final byte[] byteToBits(byte ch) {
		// Returns 8 ASCII '0'/'1' bytes, left-padded with 0x30. Masking with 0xff keeps negative
		// bytes to 8 digits: (byte)0x05 gives 00000101 and (byte)0x85 gives 10000101.
		byte[] bits = new byte[8];
		Arrays.fill(bits, (byte) 0x30);
		byte[] binaryStr = Integer.toBinaryString(ch & 0xff).getBytes();
		System.arraycopy(binaryStr, 0, bits, bits.length - binaryStr.length,
				binaryStr.length);
		return bits;
	}
}
