#!/usr/bin/env python3
"""Stand-in for the publisher's cross-promotion server, on this machine only.

GET  /app/list?cat_id=home|share  -> {"status": "success", "result": [apps of that category]}
POST /app/count                   -> {"status": "success", "message": "counted"}
Usage: promo_server.py [port]   (default 8765; the app's default promo.server points here)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "promo_data.json")) as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, body):
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/app/list":
            cat = parse_qs(url.query).get("cat_id", [""])[0]
            apps = DATA.get(cat, [])
            self.reply(200, json.dumps({"status": "success", "result": apps}).encode())
        else:
            self.reply(404, b"{}")

    def do_POST(self):
        self.rfile.read(int(self.headers.get("Content-Length", 0)))
        if urlparse(self.path).path == "/app/count":
            self.reply(200, json.dumps({"status": "success", "message": "counted"}).encode())
        else:
            self.reply(404, b"{}")

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
