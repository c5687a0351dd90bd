#!/usr/bin/env python3
# Stand-in for the font server the typed-signature screen names (https://fonts-server.example):
# serves the fonts installed on this machine. A setting points the app at it.
#   GET /api/fonts                        -> {"error": false, "response": {"fonts": [{"name": ..., "slug": ...}]}}
#   GET /public/fonts/downloads/<slug>    -> the font file
# Usage: fonts_server.py [port] [fonts dir ...]   (default 8765, /usr/share/fonts)
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import unquote, urlparse

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
DIRS = sys.argv[2:] or ["/usr/share/fonts"]


def fonts():
    found = {}
    for base in DIRS:
        for root, _, files in os.walk(base):
            for name in sorted(files):
                if name.lower().endswith((".ttf", ".otf")) and name not in found:
                    found[name] = os.path.join(root, name)
    return found


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, kind):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        path = urlparse(self.path).path
        table = fonts()
        if path.rstrip("/") == "/api/fonts":
            items = [{"name": os.path.splitext(slug)[0], "slug": slug} for slug in sorted(table)]
            self.send(200, json.dumps({"error": False, "response": {"fonts": items}}).encode(), "application/json")
        elif path.startswith("/public/fonts/downloads/"):
            slug = unquote(path.rsplit("/", 1)[1])
            if slug in table:
                with open(table[slug], "rb") as f:
                    self.send(200, f.read(), "font/ttf")
            else:
                self.send(404, b"not found", "text/plain")
        else:
            self.send(404, b"not found", "text/plain")

    do_POST = do_GET


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
