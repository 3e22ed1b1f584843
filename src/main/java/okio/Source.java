package okio;

import java.io.Closeable;
import java.io.IOException;

import app.annotations.Marker;
import kotlin.Metadata;

@Metadata(
   bv = {1, 0, 3},
   mv = {1, 4, 0},
   k = 1,
   d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0006\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H&J\b\u0010\b\u001a\u00020\u0007H&J\b\u0010\n\u001a\u00020\tH&\u00a8\u0006\u000b",
   d2 = {"Lokio/Source;", "Ljava/io/Closeable;", "Lokio/Buffer;", "sink", "", "byteCount", "read", "Lokio/Timeout;", "timeout", "Lkotlin/Unit;", "close", "jvm"}
)
public interface Source extends Closeable {
   long read(@Marker Buffer sink, long byteCount) throws IOException;

   @Marker
   Timeout timeout();

   @Override
   void close() throws IOException;
}
