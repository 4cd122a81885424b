/*
 * Obtains an authentication token for one operator profile: it looks up a ConnectSetup in
 * AuthReporter.sessionInfo.aaaInfo by key, adds protocol-specific address parameters, sends one
 * HTTP request and parses the reply into tokenHolder. Protocol 3 learns its local IP and port by
 * opening a socket, while protocol 4 over HTTPS asks a remote service for its public IP and port.
 * The protocol type picks both the HTTP method and the response parser, with type 1 plus options
 * treated as type 6. Failures record the specific cause with ErrorCode.setLastError and return the
 * combined error code.
 */
package mid.flow;

import android.util.Base64;

import bus.EventBus;

import java.net.InetSocketAddress;
import java.net.Socket;

import app.log.HttpRequest;
import app.log.Logger2;
import app.auth.parse.TokenResponseParser;
import app.auth.parse.TwidResponseParser;
import com.twca.mid.core.ErrorCode;
import mid.base.BaseSdk;
import parsing.ResultParser;

public final class TokenFetcher extends BaseSdk {
    /**
     * Created once, so each successful fetchToken overwrites the token and key it holds.
     */
    public final TokenPair tokenHolder;

    public final AuthReporter config;
    /**
     * Raw server reply: the body, or the "token" header for protocol 2.
     */
    public String response;
    public final String simKey;
    public ConnectSetup setup;
    public final String serviceUrl;
    public final String accountId;
    public String ip;
    public String port;
    public int localPort;
    /**
     * Only stores the arguments; no network work happens until fetchToken.
     */
    public TokenFetcher(AuthReporter config, String simKey, String serviceUrl, String accountId) {
        this.config = config;
        this.tokenHolder = new TokenPair();
        this.simKey = simKey;
        this.serviceUrl = serviceUrl;
        this.accountId = accountId;
    }

    public final ErrorCode fetchToken(String key) {
        // Reads the shared static session table; the cast expects each entry to be a ConnectSetup.
        ConnectSetup currentSetup = (ConnectSetup)AuthReporter.sessionInfo.aaaInfo.get(key);
        int j;

        // A missing profile is only logged here; the null check after the branches turns it into
        // an unsupported-SIM error.
        if (currentSetup == null) {
            Logger2.warn("cannot get setting: " + key);
        } else {
            if (currentSetup.protocolType == 3) {
                // Connect to the first reachable server to learn the local address and port
                String[] addresses = new String[]{"203.0.113.1", "203.0.113.2"};

                // Tries each server once with a two-second connect timeout and stops at the first
                // success; the local side of that connection gives the address of the outgoing
                // interface.
                for(j = 0; j < 2; ++j) {
                    String ipAddress = addresses[j];

                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(ipAddress, 443), 2000);
                        String tmpIP = socket.getLocalAddress().toString();
                        // The string form is "hostname/address" or "/address", so only the text
                        // after the slash is kept, e.g. "/a.b.c.d" becomes "a.b.c.d".
                        this.ip = tmpIP.substring(tmpIP.indexOf("/") + 1);
                        this.localPort = socket.getLocalPort();

                        break;
                    } catch (Exception ignored) {
                    }
                }

                // If both connects fail, ip keeps its earlier value (null on a first call) and
                // String.valueOf stores "null", while localPort stays 0 or its last value.
                currentSetup.params.put("ip", String.valueOf(this.ip));

                currentSetup.params.put("port", String.valueOf(this.localPort));
            } else if (currentSetup.protocolType == 4) {
                // Example: osVersion "13" with brandDevice "brand,device" gives "Android
                // 13,brand,device".
                String type = "Android " + AuthReporter.deviceInfo.osVersion + "," + AuthReporter.deviceInfo.brandDevice;
                currentSetup.params.put("APPTYPE", type);
                // The remote lookup runs only for HTTPS URLs; over plain HTTP no ip or port
                // parameters are added.
                if (currentSetup.url.contains("https")) {
                    try {
                        byte[] decodedUri = Base64.decode("aHR0cHM6Ly9taWQudHdjYS5jb20udHcvbWlkSW5mby92MS9hYWEvcXVlcnlJUC5odG0=", 0);
                        HttpRequest httpRequest = new HttpRequest(new String(decodedUri));
                        httpRequest.setMethod("GET");
                        ErrorCode errCode = httpRequest.send();

                        if (errCode == ErrorCode.SUCCESS) {
                            String tmp = httpRequest.readResponse();
                            httpRequest.disconnect();
                            // The reply is read as "ip:port"; a reply without a colon makes kv[1]
                            // throw, which sets ip to "-1".
                            String[] kv = tmp.split(":");
                            this.ip = kv[0];
                            this.port = kv[1];
                        } else {
                            httpRequest.disconnect();
                            // An empty ip is later mapped to AAA_APTG_GET_IP_ERR.
                            this.ip = "";
                            Logger2.errorTagged(EventBus.TAG,"fetchDeviceIpFromTWCA error : connect() not SUCCESS");
                        }
                    } catch (ArrayIndexOutOfBoundsException exp) {
                        this.ip = "-1";
                        Logger2.errorTagged(EventBus.TAG,"fetchDeviceIpFromTWCA error" + exp.toString());
                    }

                    currentSetup.params.put("ip", this.ip);

                    // When the send fails, port keeps its previous value, which may be null.
                    currentSetup.params.put("port", this.port);
                }
            }
        }
        this.setup = currentSetup;

        ErrorCode errCode;

        if (this.setup == null) {
            Logger2.error("unsupported SIM operator: " + key);
            ErrorCode.setLastError(ErrorCode.ENV_UNSUPPORTED_SIM_ERR);
            errCode = ErrorCode.SDK_COMBINED_ERRNO;
        } else if (this.setup.protocolType == 4 && this.setup.url.contains("https") && this.setup.params.get("ip").equals("")) {
            ErrorCode.setLastError(ErrorCode.AAA_APTG_GET_IP_ERR);
            errCode = ErrorCode.SDK_COMBINED_ERRNO;
        } else if (this.setup.protocolType == 4 && this.setup.url.contains("https") && this.setup.params.get("ip").equals("-1")) {
            ErrorCode.setLastError(ErrorCode.AAA_APTG_IP_FORMAT_ERR);
            errCode = ErrorCode.SDK_COMBINED_ERRNO;
        } else {
            // Type 1 with options counts as 6. Types 1 to 4 send GET, 5 and 6 send POST, and any
            // other value sends with method "UNKNOWN"; e.g. type 1 with an options map becomes 6
            // and goes as POST.
            j = this.setup.protocolType == 1 && this.setup.options != null ? 6 : this.setup.protocolType;
            String methodName;
            if (j != 1 && j != 2 && j != 3 && j != 4) {
                if (j != 5 && j != 6) {
                    methodName = "UNKNOWN";
                    Logger2.warn("unknown protocol: " + j);
                } else {
                    methodName = "POST";
                }
            } else {
                methodName = "GET";
            }

            HttpRequest httpRequest = new HttpRequest(this.setup, methodName);
            errCode = ErrorCode.SUCCESS;
            if (httpRequest.send() == ErrorCode.SUCCESS) {
                // Protocol 2 carries the token in the "token" response header instead of the body;
                // a missing header yields an empty string for the parser to judge.
                if (this.setup.protocolType == 2) {
                    String headerField = httpRequest.connection.getHeaderField("token");
                    this.response = headerField != null ? headerField : "";
                } else {
                    this.response = httpRequest.readResponse();
                }

                Logger2.debug("aaa response: " + this.response);
                httpRequest.disconnect();
            } else {
                Logger2.error("connection failed");
                httpRequest.disconnect();
                ErrorCode.setLastError(ErrorCode.AAA_NETWORK_ERR);
                errCode = ErrorCode.SDK_COMBINED_ERRNO;
            }
        }

        // Each failure above has already recorded its cause, so the code is returned unchanged.
        if (errCode != ErrorCode.SUCCESS) {
            return errCode;
        }

        j = this.setup.protocolType;

        ResultParser parser;

        // Repeats the type-1-with-options mapping so the parser matches the request; e.g. type 4
        // uses mode 2, type 0 uses TwidResponseParser and unknown types use mode 1.
        if (j == 1 && this.setup.options != null) {
            j = 6;
        }
        Logger2.debug("parser type: " + j);

        switch(j) {
            case 0:
                parser = new TwidResponseParser();
                break;
            case 1:
                parser = new TokenResponseParser(3);
                break;
            case 2:
                parser = new TokenResponseParser(4);
                break;
            case 3:
                parser = new TokenResponseParser(6);
                break;
            case 4:
                parser = new TokenResponseParser(2);
                break;
            case 5:
                parser = new TokenResponseParser(5);
                break;
            case 6:
                parser = new TokenResponseParser(0);
                break;
            default:
                parser = new TokenResponseParser(1);
        }

        errCode = parser.parse(this.response);
        if (errCode == ErrorCode.SUCCESS) {
            this.tokenHolder.token = (String) parser.value;
            // secret records which profile key produced the token.
            this.tokenHolder.secret = key;

            Logger2.debug("token: " + this.tokenHolder.token);
            return ErrorCode.SUCCESS;
        }

        Logger2.warn("cannot get token: " + (String) parser.value);
        // With supportsSim set, any parse failure is reported as AAA_GET_TOKEN_ERR_WITH_ROAMING;
        // otherwise the parser's own code becomes the last error. Either way the caller gets
        // SDK_COMBINED_ERRNO.
        if (AuthReporter.deviceInfo.supportsSim) {
            ErrorCode.setLastError(ErrorCode.AAA_GET_TOKEN_ERR_WITH_ROAMING);
            errCode = ErrorCode.SDK_COMBINED_ERRNO;
        } else {
            ErrorCode.setLastError(errCode);
        }
        return ErrorCode.SDK_COMBINED_ERRNO;
    }
    public app.callback.MultiCallback callback;
}
