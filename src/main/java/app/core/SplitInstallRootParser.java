/*
 * Entry parser for the root element. It passes the "split-install-errors" child name and a
 * SplitInstallErrorsParser on the same context to parseChild, so the chain root, errors, error
 * fills one shared SplitErrorConfigBuilder.
 */
package app.core;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class SplitInstallRootParser implements ElementParser {
    public final ParserContext parserContext;

    public SplitInstallRootParser(ParserContext parserContext2) {
        this.parserContext = parserContext2;
    }

    @Override
    public final void parse() throws IOException, XmlPullParserException {
        ParserContext parserContext2 = this.parserContext;
        parserContext2.parseChild("split-install-errors", new SplitInstallErrorsParser(parserContext2));
    }
}
