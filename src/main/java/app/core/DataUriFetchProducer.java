/*
 * Serves data: URIs by decoding the payload after the first comma into bytes and passing them to
 * fetchFromStream as an in-memory stream.
 */
package app.core;

import android.net.Uri;
import android.util.Base64;

import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class DataUriFetchProducer extends BaseFetchProducer {

    public DataUriFetchProducer(PooledByteBufferFactory pooledByteBufferFactory) {
        super(DirectExecutor.INSTANCE, pooledByteBufferFactory);
    }

    @Override
    public final String getProducerName() {
        return "DataFetchProducer";
    }

    @Override
    public final CacheEntry getEncodedImage(ImageRequest imageRequest) throws IOException {
        int index;
        byte[] data;
        String uriString = imageRequest.mSourceUri.toString();
        // A URI shorter than five characters or without the data: prefix fails here; 44 is the
        // character code of the comma that ends the metadata part.
        Preconditions.checkArgument(uriString.substring(0, 5).equals("data:"));
        index = uriString.indexOf(44);
        String dataString = uriString.substring(index + 1, uriString.length());
        String metadataString = uriString.substring(0, index);
        if (metadataString.contains(";")) {
            String[] lastToken = metadataString.split(";");
            // Only a last metadata token of exactly base64 selects Base64 decoding, e.g.
            // data:text/plain;base64,SGk= decodes SGk=; otherwise the payload is percent-decoded,
            // so data:,a%20b yields the bytes of "a b".
            if (lastToken[lastToken.length - 1].equals("base64")) {
                data = Base64.decode(dataString, 0);
                return fetchFromStream(new ByteArrayInputStream(data), data.length);
            }
        }
        data = Uri.decode(dataString).getBytes();
        return fetchFromStream(new ByteArrayInputStream(data), data.length);
    }
}
