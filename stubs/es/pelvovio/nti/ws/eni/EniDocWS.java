/*
 * Stand-in del Servicio EniDoc, que no está disponible aquí: guarda en memoria los documentos
 * insertados y los devuelve. Sirve solo lo que llama EniDocClientImpl.
 */
package es.pelvovio.nti.ws.eni;

import es.pelvovio.nti.ws.eni.objects.request.Peticion;
import es.pelvovio.nti.ws.eni.objects.response.DatosEni;
import es.pelvovio.nti.ws.eni.objects.response.EniDoc;
import es.pelvovio.nti.ws.eni.objects.response.ErrorResponse;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.server.ResourceConfig;

import com.sun.net.httpserver.HttpServer;

/**
 * <p>Stand-in del <strong>Servicio EniDoc</strong> con autenticación HTTP Basic.</p>
 */
@Path("/")
@Produces(MediaType.APPLICATION_XML)
public class EniDocWS {

	/**
	 * <p>Documentos insertados, por identificador.</p>
	 */
	private final Map<String, byte[]> documentos = new ConcurrentHashMap<String, byte[]>();

	/**
	 * <p>Cabecera <strong>Authorization</strong> esperada.</p>
	 */
	private final String autorizacion;

	public EniDocWS(String usuario, String clave) {
		autorizacion = "Basic " + Base64.getEncoder().encodeToString(
				(usuario + ":" + clave).getBytes(StandardCharsets.ISO_8859_1));
	}

	@GET
	@Path("verificarFirma")
	public Response verificarFirma(@HeaderParam("Authorization") String credenciales,
			@QueryParam("peticion") String idDocumento) {
		if (!autorizacion.equals(credenciales)) {
			return error(Response.Status.UNAUTHORIZED, "USUARIO_NO_AUTORIZADO", "Usuario o clave incorrectos.");
		}
		byte[] contenido = documentos.get(idDocumento);
		if (contenido == null) {
			return error(Response.Status.NOT_FOUND, "DOCUMENTO_NO_ENCONTRADO", "No existe el documento " + idDocumento);
		}
		EniDoc eniDoc = new EniDoc();
		eniDoc.setCodigoRespuesta("OK");
		eniDoc.setMensajeRespuesta("Documento obtenido.");
		eniDoc.setContenido(contenido);
		return Response.ok(eniDoc).build();
	}

	@POST
	@Path("insertarDocumentoEni")
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	public Response insertarDocumentoEni(@HeaderParam("Authorization") String credenciales,
			@FormDataParam("peticion") Peticion peticion, @FormDataParam("insercion") byte[] insercion) {
		if (!autorizacion.equals(credenciales)) {
			return error(Response.Status.UNAUTHORIZED, "USUARIO_NO_AUTORIZADO", "Usuario o clave incorrectos.");
		}
		documentos.put(peticion.getIdDocumento(), insercion);
		DatosEni datosEni = new DatosEni();
		datosEni.setCodigoRespuesta("OK");
		datosEni.setMensajeRespuesta("Documento " + peticion.getIdDocumento() + " insertado.");
		return Response.ok(datosEni).build();
	}

	private static Response error(Response.Status estado, String codigo, String mensaje) {
		ErrorResponse error = new ErrorResponse();
		error.setCodigo(codigo);
		error.setMensaje(mensaje);
		return Response.status(estado).entity(error).build();
	}

	/**
	 * <p>Arranca el servicio en <strong>http://localhost:puerto/enidoc</strong>; el puerto 0 elige uno libre.</p>
	 */
	public static HttpServer iniciar(int puerto, String usuario, String clave) {
		return JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:" + puerto + "/enidoc/"),
				new ResourceConfig().register(new EniDocWS(usuario, clave)).register(MultiPartFeature.class));
	}

	/**
	 * <p>Argumentos: puerto, usuario y clave.</p>
	 */
	public static void main(String[] args) throws InterruptedException {
		HttpServer servidor = iniciar(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("http://localhost:" + servidor.getAddress().getPort() + "/enidoc");
		Thread.currentThread().join();
	}
}
