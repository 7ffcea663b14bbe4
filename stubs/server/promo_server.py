#!/usr/bin/env python3
"""Stand-in for the publisher's cross-promotion server and its sticker server, on this machine only.

GET  /app/list?cat_id=home|share  -> {"status": "success", "result": [apps of that category]}
POST /app/count                   -> {"status": "success", "message": "counted"}
GET  /stickers/<pack>.zip         -> a zip of <pack>/ and placeholder images <pack>/1.png .. 3.png (a solid
                                     circle each) for each pack the photo editor lists; 404 for other names
Usage: promo_server.py [port]   (default 8765; the app's default promo.server points here, and the
                                 photo editor's sticker.server when it is set to http://127.0.0.1:8765/)
"""
import io
import json
import os
import struct
import sys
import zipfile
import zlib
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "promo_data.json")) as f:
    DATA = json.load(f)
STICKER_PACKS = ("alphabet", "birthdaytext", "christmas", "cutelove", "emoticon", "funemoji", "love",
                 "positivequotas", "snap", "social", "sunglasses", "xmaspic")
COLOURS = ((229, 57, 53), (67, 160, 71), (30, 136, 229))


def circle_png(rgb, size=64):
    """A PNG of a solid circle in that colour on a transparent square."""
    r = size / 2
    rows = b"".join(b"\0" + b"".join(bytes(rgb + (255,)) if (x + 0.5 - r) ** 2 + (y + 0.5 - r) ** 2 <= r * r
                                     else bytes(4) for x in range(size)) for y in range(size))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def sticker_zip(pack):
    """The pack's folder entry first, then its images, as the app's extractor reads them."""
    out = io.BytesIO()
    with zipfile.ZipFile(out, "w") as z:
        z.writestr(pack + "/", b"")
        for i, rgb in enumerate(COLOURS, 1):
            z.writestr("%s/%d.png" % (pack, i), circle_png(rgb))
    return out.getvalue()


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, body, kind="application/json"):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/app/list":
            cat = parse_qs(url.query).get("cat_id", [""])[0]
            apps = DATA.get(cat, [])
            self.reply(200, json.dumps({"status": "success", "result": apps}).encode())
        elif url.path.startswith("/stickers/") and url.path.endswith(".zip"):
            pack = url.path[len("/stickers/"):-len(".zip")]
            if pack in STICKER_PACKS:
                self.reply(200, sticker_zip(pack), "application/zip")
            else:
                self.reply(404, b"")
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
