/*
 * Handles one "split-install-error" element. It reads the module and errorCode attributes, with a
 * later duplicate attribute winning, and requires both to be present. It stores the parsed code
 * under the module name in the shared builder's map, overwriting any earlier code for that module,
 * then consumes events up to the end tag.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public final class SplitInstallErrorParser implements ElementParser {
    public final ParserContext parserContext;

    public SplitInstallErrorParser(ParserContext parserContext2) {
        this.parserContext = parserContext2;
    }

    /**
     * Event type 3 is XmlPullParser.END_TAG.
     */
    @Override
    public final void parse() throws IOException, XmlPullParserException {
        ParserContext parserContext2 = this.parserContext;
        String str2 = null;
        String str = null;
        for (int i2 = 0; i2 < parserContext2.parser.getAttributeCount(); i2++) {
            if ("module".equals(parserContext2.parser.getAttributeName(i2))) {
                str2 = parserContext2.parser.getAttributeValue(i2);
            }
            if ("errorCode".equals(parserContext2.parser.getAttributeName(i2))) {
                str = parserContext2.parser.getAttributeValue(i2);
            }
        }
        // A missing attribute fails the whole parse with an XmlPullParserException that carries
        // the parser's position.
        if (str2 == null || str == null) {
            throw new XmlPullParserException(String.format("'%s' element does not contain 'module'/'errorCode' attributes.", new Object[]{"split-install-error"}), parserContext2.parser, null);
        }
        SplitErrorConfigBuilder splitErrorConfigBuilder = parserContext2.config;
        int i = NumberParser.parseInt(str);
        Map map = splitErrorConfigBuilder.splitErrorCodes;
        // The builder's map has to be created before parsing; otherwise an IllegalStateException
        // is thrown.
        if (map != null) {
            map.put(str2, Integer.valueOf(i));
            // skip to the element's end tag
            while (parserContext2.parser.next() != 3) {
            }
            return;
        }
        throw new IllegalStateException("");
    }
}
