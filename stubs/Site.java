// Stand-in for the store's website: serves only what the page objects look up, with the accounts of
// a data file. From the project's root: java stubs/Site.java PORT [ACCOUNTS] (PORT 0 takes a free
// port; ACCOUNTS is stubs/accounts.txt unless given). It prints its address.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Site {
    // email -> {email, password, first name, last name, phone}
    static Map<String,String[]> accounts = new HashMap<>();
    // session cookie -> signed-in account
    static Map<String,String[]> sessions = new HashMap<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/accounts.txt"))){
            String[] account = line.split(",");
            if (account.length == 5){
                accounts.put(account[0],account);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1",Integer.parseInt(args[0])),0);
        server.createContext("/",Site::home);
        server.createContext("/signin",Site::signIn);
        server.createContext("/account",Site::account);
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * The header button adds its menu a moment later, as the store's menu and modal animate in:
     * signed out it holds a link that adds the sign-in form the same way, signed in the link to
     * Account Settings.
     */
    static void home(HttpExchange exchange) throws IOException {
        String menu = signedIn(exchange) == null
            ? "<a id=\"sign-in-modal-link\" href=\"#\" onclick=\"show('sign-in')\">Sign In</a>"
                + "<template id=\"sign-in\"><form method=\"post\" action=\"/signin\">"
                + "<input id=\"label-email\" name=\"email\"><input id=\"label-password\" name=\"password\" type=\"password\">"
                + "<button id=\"btnSignIn\">Sign In</button></form></template>"
            : "<a href=\"/account\">Account Settings</a>";
        send(exchange,"<script>function show(id){setTimeout(()=>document.body.append(document.getElementById(id).content),300)}</script>"
            + "<span class=\"button__item menu-nav__profile-button-sign-in-up d-none d-lg-inline-block\""
            + " onclick=\"show('menu')\">Account</span><template id=\"menu\">" + menu + "</template>");
    }

    /**
     * A matching email and password signs the visitor in; either way back to the home page.
     */
    static void signIn(HttpExchange exchange) throws IOException {
        Map<String,String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(),StandardCharsets.UTF_8).split("&")){
            String[] pair = field.split("=",2);
            if (pair.length == 2){
                form.put(URLDecoder.decode(pair[0],StandardCharsets.UTF_8),URLDecoder.decode(pair[1],StandardCharsets.UTF_8));
            }
        }
        String[] account = accounts.get(form.get("email"));
        if (account != null && account[1].equals(form.get("password"))){
            String session = UUID.randomUUID().toString();
            sessions.put(session,account);
            exchange.getResponseHeaders().add("Set-Cookie","session=" + session + "; Path=/; HttpOnly");
        }
        redirect(exchange);
    }

    static void account(HttpExchange exchange) throws IOException {
        String[] account = signedIn(exchange);
        if (account == null){
            redirect(exchange);
            return;
        }
        send(exchange,"<input id=\"input-firstName\" value=\"" + escape(account[2]) + "\">"
            + "<input id=\"input-lastName\" value=\"" + escape(account[3]) + "\">"
            + "<input id=\"emailIdaccount\" value=\"" + escape(account[0]) + "\">"
            + "<input id=\"phoneNumber\" value=\"" + escape(account[4]) + "\">");
    }

    static String[] signedIn(HttpExchange exchange){
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null){
            for (String cookie : cookies.split(";\\s*")){
                if (cookie.startsWith("session=")){
                    return sessions.get(cookie.substring("session=".length()));
                }
            }
        }
        return null;
    }

    static String escape(String value){
        return value.replace("&","&amp;").replace("<","&lt;").replace("\"","&quot;");
    }

    static void send(HttpExchange exchange,String body) throws IOException {
        byte[] page = ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type","text/html; charset=utf-8");
        exchange.sendResponseHeaders(200,page.length);
        try (OutputStream out = exchange.getResponseBody()){
            out.write(page);
        }
    }

    static void redirect(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Location","/");
        exchange.sendResponseHeaders(303,-1);
        exchange.close();
    }
}
