/*
 * Sends one HTTP call for the Request carried by the chain and passes the result on. intercept
 * opens the connection, then writes the headers, connection properties and timeouts. It writes the
 * body, optionally gzip-compressed, and only then reads the response, because headers and
 * properties must be set before the connection starts. readResponse wraps the status, body and
 * headers in a SuccessResponse or ErrorResponse, and intercept hands that to chain.proceed. Any
 * Throwable along the way becomes an ErrorResponse with code -100. The two timestamp fields belong
 * to the instance and are reused by every call, only for logging elapsed time.
 */
package app.network

import common.RequestChain
import kotlinx.serialization.json.JsonObject
import rest.SuccessResponse
import rest.ErrorResponse
import rest.Request
import rest.Response
import utils.formatForLog
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.net.ssl.HttpsURLConnection

/**
 * An interceptor responsible for actually making the network call.
 */
internal class CallServerInterceptor : Interceptor {
    /**
     * Set just before the connection opens and read in the finally block, so the logged duration
     * covers opening, writing and reading; it stays -1 until the first call reaches that point.
     */
    private var connectStartTime = -1L
    private var disconnectTime = -1L
    override fun intercept(chain: HostSession): BaseDao {
        chain.debugLog(TAG, "intercept(): Will try server call ")
        var conn: HttpURLConnection? = null
        return try {
            // A chain holding anything other than a RequestChain with a Request throws here, which
            // the catch below turns into the -100 error.
            val request = (chain.interceptorRequest as RequestChain).request as Request
            val mHeaders = request.headers
            val url = URL(request.uri.toString())
            chain.debugLog(TAG, "intercept(): Request url: ${request.uri}")
            connectStartTime = System.currentTimeMillis()
            chain.debugLog(TAG, "intercept(): Connection opened: $connectStartTime")
            conn = if ("https" == request.uri.scheme) {
                url.openConnection() as HttpsURLConnection
            } else {
                url.openConnection() as HttpURLConnection
            }
            /* addHeaders */
            writeHeaders(chain, conn, mHeaders)

            // Connection: close is sent only when the configuration turns off connection caching
            // and the request itself asks to close.
            if (!chain.sdkInstance.initConfig.networkRequestConfig.shouldCacheConnection && request.shouldCloseConnection) {
                chain.debugLog(TAG, "setting connection close header")
                conn.setRequestProperty("Connection", "close")
            }

            /* set default property */
            conn.setRequestProperty("Content-type", request.contentType)

            /* Set the request method */
            conn.requestMethod = request.requestType.toString()

            /* Set the time out */
            val timeout = request.timeout * 1000
            // The request timeout is in seconds and is applied to both connecting and reading; for
            // example, 10 becomes 10000 ms.
            conn.connectTimeout = timeout
            conn.readTimeout = timeout
            /* Check that if the request have a body to write to the connection stream. */
            val isGzipEnabled = mHeaders["Content-Encoding"] == "gzip"
            // A null or empty body skips writeBody entirely, so doOutput stays false and no output
            // stream is opened.
            request.requestBody?.run {
                if (isNotEmpty()) {
                    writeBody(chain, conn, this, isGzipEnabled)
                }
            }
            val response = readResponse(chain, conn)
            // The response is paired with its request, and whatever the rest of the chain returns
            // becomes this method's result.
            chain.proceed(RequestChain(request, response))
        } catch (t: Throwable) {
            // Failures include bad URLs, timeouts and network errors, all reported as code -100
            // with an empty body and no headers.
            chain.errorLog(TAG, "intercept(): ", t)
            BaseDao(ErrorResponse(-100, "", emptyMap()))
        } finally {
            // This runs on success and failure alike, so the connection is always released once it
            // exists.
            conn?.disconnect()
            disconnectTime = System.currentTimeMillis()
            chain.debugLog(TAG, "intercept(): Connection disconnected: $disconnectTime ms")
            chain.debugLog(TAG, "intercept(): Connect to disconnect time: ${disconnectTime - connectStartTime} milliseconds")
        }
    }

    private companion object {
        private const val TAG = "Core_RestClient_CallServerInterceptor"

        /* Writes the request body to the connection, gzip-compressed when enabled. */
        private fun writeBody(
            chain: HostSession,
            connection: HttpURLConnection,
            requestBody: JsonObject?,
            isGzipEnabled: Boolean
        ) {
            // These properties must be set before outputStream is requested, because fetching it
            // starts the connection; this Content-type replaces the one set in intercept.
            connection.apply {
                /*
                * Since we will be sending the data to the server as well, we need to set this
                * */
                doOutput = true
                setRequestProperty("Accept-Charset", "UTF-8")
                setRequestProperty("Content-type", "application/json")
            }
            val os: OutputStream = connection.outputStream
            requestBody?.run {
                chain.debugLog(TAG, "addBody(): Request Body: \n $requestBody")
                val charset = Charset.forName("UTF-8")
                var requestBodyByteArray = toString().toByteArray(charset)
                if (isGzipEnabled) {
                    chain.debugLog(TAG, "addBody(): Request Body: Encoding Request Body With Gzip")
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    var gzipOutputStream: GZIPOutputStream? = null
                    try {
                        gzipOutputStream = GZIPOutputStream(byteArrayOutputStream)
                        gzipOutputStream.write(requestBodyByteArray)
                        gzipOutputStream.flush()
                        // Closing finishes the gzip trailer, so the byte array is taken only after
                        // close; flush alone would leave the data incomplete.
                        gzipOutputStream.close()
                        requestBodyByteArray = byteArrayOutputStream.toByteArray()
                    } catch (t: Throwable) {
                        // Compression errors propagate as IOException up to intercept, which
                        // returns the -100 error.
                        throw IOException(t)
                    } finally {
                        try {
                            // This close matters mainly when the write failed before the close
                            // above.
                            gzipOutputStream?.close()
                        } catch (ignored: Throwable) {
                            // Ignore we tried our best
                        }
                    }
                }
                os.write(requestBodyByteArray)
            }
            os.close()
        }

        /* Add header to the HttpUrlConnection. */
        private fun writeHeaders(
            chain: HostSession,
            conn: HttpURLConnection,
            mHeaders: LinkedHashMap<String, String>
        ) {
            mHeaders.forEach { (key, value) ->
                chain.debugLog(TAG, "addHeaders() $key : $value")
                // addRequestProperty appends rather than replaces, so keys later passed to
                // setRequestProperty lose these values.
                conn.addRequestProperty(key, value)
            }
        }

        /* Get the response from the connection stream. */
        private fun readResponse(
            chain: HostSession,
            connection: HttpURLConnection
        ): Response {
            // Reading the code waits for the server's status line and throws IOException on
            // network failure.
            val responseCode = connection.responseCode
            val headerMap = connection.headerFields
            chain.debugLog(TAG, "getResponse(): Connection Response headers: $headerMap")
            val responseBody: String
            // Only 200 and 207 count as success; for example, 201 or 204 takes the error branch.
            val success = responseCode == HttpsURLConnection.HTTP_OK ||
                    responseCode == 207 // 207 Multi-Status
            if (success) {
                var inputStream: InputStream = connection.inputStream
                // Decompression follows the server's Content-Encoding, compared
                // case-insensitively.
                if ("gzip".equals(connection.contentEncoding, ignoreCase = true)) {
                    chain.debugLog(TAG, "getInputStream(): Decoding Request Body With Gzip")
                    inputStream = GZIPInputStream(inputStream)
                }
                responseBody = inputStream.readStream()
                chain.debugLog(TAG, "getResponse(): Code: $responseCode body: \n ${responseBody.formatForLog()}")
            } else {
                // errorStream can be null when the server sent no body; the body is then read as
                // empty.
                var inputStream: InputStream? = connection.errorStream
                if (inputStream != null && "gzip".equals(connection.contentEncoding, ignoreCase = true)) {
                    chain.debugLog(TAG, "getInputStream(): Decoding Request Body With Gzip")
                    inputStream = GZIPInputStream(inputStream)
                }
                responseBody = inputStream?.readStream() ?: ""
                chain.errorLog(TAG, "getResponse(): Code: $responseCode body: \n ${responseBody.formatForLog()}", null)
            }
            chain.debugLog(
                TAG,
                "getResponse(): Connection Response stream read complete: ${System.currentTimeMillis()}"
            )

            return if (success) SuccessResponse(
                responseBody,
                headerMap
            ) else ErrorResponse(
                responseCode,
                responseBody,
                headerMap
            )
        }

        /**
         * Lines are joined without separators, so a body of "a\nb" comes back as "ab", and bytes
         * are decoded with the platform default charset; use closes the underlying stream when
         * reading ends or fails.
         */
        private fun InputStream.readStream(): String {
            val reader = BufferedReader(InputStreamReader(this))
            val response = StringBuilder()
            var line: String?
            this.use {
                while (reader.readLine().also { line = it } != null) {
                    response.append(line)
                }
            }
            return response.toString()
        }
    }
}
