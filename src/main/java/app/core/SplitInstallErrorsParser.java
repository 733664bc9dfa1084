/*
 * Handles the "split-install-errors" element. It copies a defaultErrorCode attribute into the
 * shared builder, then hands each "split-install-error" child to a SplitInstallErrorParser on the
 * same context.
 */
package app.core;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class SplitInstallErrorsParser implements ElementParser {
    public final ParserContext parserContext;

    public SplitInstallErrorsParser(ParserContext parserContext2) {
        this.parserContext = parserContext2;
    }

    @Override
    public final void parse() throws IOException, XmlPullParserException {
        ParserContext parserContext2 = this.parserContext;
        for (int i = 0; i < parserContext2.parser.getAttributeCount(); i++) {
            if ("defaultErrorCode".equals(parserContext2.parser.getAttributeName(i))) {
                String attributeValue = parserContext2.parser.getAttributeValue(i);
                // Without this attribute, errorCode keeps whatever the builder already held; a
                // repeated attribute leaves the last value.
                parserContext2.config.errorCode = Integer.valueOf(NumberParser.parseInt(attributeValue));
            }
        }
        parserContext2.parseChild("split-install-error", new SplitInstallErrorParser(parserContext2));
    }
}
